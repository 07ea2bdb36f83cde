import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class ImageFileIO extends FileIO {
	/**
	 * Captures screen pixels, so whatever is on screen in that rectangle is saved. Errors are
	 * printed and shown to the user in a warning.
	 */
	public void SaveImage(JFileChooser chooser, int x, int y, int wx, int wy) { //저장될 x, y좌표 wx너비 wy높이, 저장할 이름 받음
		try {
			// ".jpg" is always appended, so choosing "a.jpg" writes "a.jpg.jpg".
			outFile = new File(chooser.getSelectedFile() +".jpg"); //선택한 파일에 jpg로 저장
			Rectangle imageRec = new Rectangle(x, y, wx, wy); //네모 영역 설정
			Robot robot = new Robot(); //캡쳐를 위한 객체
			BufferedImage outImage = robot.createScreenCapture(imageRec); //네모 영역을 캡쳐
			ImageIO.write(outImage, "jpg", outFile); //저장
		} 
		catch (Exception e)
		{
			e.printStackTrace(); //오류 발생시 오류메시지 출력
			JOptionPane.showConfirmDialog(null, "경고 : 파일을 저장할 수 없습니다!!", "경고", JOptionPane.DEFAULT_OPTION);
		}
	}
	
	/**
	 * Returns null when the extension is rejected or reading fails, so callers must check.
	 */
	public BufferedImage LoadImage(JFileChooser chooser) { //이미지를 불러오는 함수
		BufferedImage inImage = null;
		try {
			File inFile = chooser.getSelectedFile();
			//jpg 파일만 읽도록
	        int pos = inFile.getName().lastIndexOf(".");
	        String ext = inFile.getName().substring(pos + 1);
	        // "jpg" or "jpeg" in any case. A name without a dot is compared whole.
	        if(!ext.equalsIgnoreCase("jpg")&&!ext.equalsIgnoreCase("jpeg")) 
	        {
	        	JOptionPane.showConfirmDialog(null, "경고 : "+ext+"파일을 열 수 없습니다!!", "경고", JOptionPane.DEFAULT_OPTION);
	        	inImage = null;
	        }
	        else inImage = ImageIO.read(inFile);
		} catch (Exception e) {
	        	e.printStackTrace(); //오류 발생시 오류메시지 출력
		}
        return inImage;
	}
	
}
