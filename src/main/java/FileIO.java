import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

/**
 * Holds the file and stream handles for subclasses; each save or load call reassigns them.
 */
class FileIO {
	protected File outFile,inFile; //저장할 파일, 불러올 파일
	protected FileWriter filewrite; //파일쓰기
	protected FileReader fileReader; //파일읽기
	protected BufferedWriter writer; //버퍼쓰기
	protected BufferedReader reader; //버퍼읽기
	
}
