/*
 * Reads and writes the ranking file TextFile/<filename>.txt as lines of rank|name|score. The pos,
 * pos2 and i fields are instance state reused by both methods.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

public class TextFileIO extends FileIO {
	int pos, pos2;
	int i=0;
	public void SaveText(ArrayList<UserInfo> userinfo, String filename) throws IOException { //게임종료 후, 각 사람의 순위 수정하는 코드
		
		String sline[] = new String[10];
		for(int i=0; i<10; i++)
		{
			sline[i] = userinfo.get(i).getRank()+"|"+userinfo.get(i).getUsername()+"|"+userinfo.get(i).getScore();
		}
		// FileWriter replaces any existing file.
		filewrite = new FileWriter("TextFile/" + filename+".txt");
		writer = new BufferedWriter(filewrite);
		if (sline != null) //각 라인 저장
		{
			i=0;
			while(i<10)
			{
				writer.write(sline[i]);
				writer.newLine();
				i++;
			}
		}
		writer.close();
	}
	
	public void LoadText(ArrayList<UserInfo> userinfo, String filename) throws IOException { //userinfo에 문자열을 받아들이는 메소드
		fileReader = new FileReader("TextFile/" + filename+".txt");
        reader = new BufferedReader(fileReader); //문자열 읽기 위한 객체 생성
        
        String line = null;
        
        // Starts at 1 because index 0 holds the current player. Rank and score go through i, while
        // the name goes to the last entry.
        i=1;
        try {
	        while ((line = reader.readLine()) != null) { // 한 라인 읽음 
	        	// The first and last '|' are used, so "3|abc|75" gives rank 3, name abc and score
	        	// 75.
	        	pos = line.indexOf("|");
	        	pos2 = line.lastIndexOf("|");
	        	userinfo.add(new UserInfo());
				userinfo.get(i).setRank(Integer.parseInt(line.substring(0,pos)));
				userinfo.get(i).setScore(Integer.parseInt(line.substring(pos2+1))); //오른쪽 | 다음부터 점수
				userinfo.get(userinfo.size()-1).setUsername(line.substring(pos+1,pos2)); //두 | 사이가 이름
				i++;
	        }
        } finally {
        	// Closes the reader even when parseInt throws NumberFormatException.
        	reader.close();
        }
	}
}
