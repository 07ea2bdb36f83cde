/*
 * Scores and ranks one player's drawing. Index 0 of userinfo is always the current player. The
 * expected call order is UserInfoSettings, then CalculateScore, which compares the drawing pixel
 * by pixel with the stored sketch and rescales the result per subject. Next comes CalculateRank,
 * which appends saved entries, sorts, ranks and saves the top ten. Last is getData, which returns
 * those ten as table rows.
 */
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

class PaintGame { //게임 시작시 새로운 객체 생성 , 각각의 플레이어가 사용하는 객체
	
	private ArrayList<UserInfo> userinfo = new ArrayList<UserInfo>(); //유저 정보 저장
	
	private Sketch sketch[] = new Sketch[2]; //스케치 이미지 저장 인덱스0 -> 회색, 인덱스1 -> 반투명, 제시어를 가져오기위해 어떤 스케치 사용하는지 담고있음
	private TextFileIO tfi; 
	PaintGame()
	{
		sketch[0] = new Sketch();
		sketch[1] = new Sketch();
	}
	public void UserInfoSettings(String username)
	{
		// Clearing leaves only the current player at index 0, and LoadText later appends the saved
		// entries after it.
		userinfo.clear();
		userinfo.add(new UserInfo());//유저정보 설정
		userinfo.get(0).setUsername(username);
	}
	
	public void CalculateScore(BufferedImage d_img, String filename)
	{
		BufferedImage bimg0 = null;
		BufferedImage bimg1 = null;
		try { //이미지를 불러오는 부분
			bimg0 = ImageIO.read(new File("Sketch/"+filename+".jpg"));
			bimg1 = ImageIO.read(new File("Sketch/"+filename+" - 반투명.jpg"));
		} catch (IOException e) {
			// A failed read is only printed. bimg0 then stays null, and the loop below throws
			// NullPointerException.
			e.printStackTrace();
		}
		
		double sum = 0; //점수를 매기기위한 분자
		int x,y=0;
		// d_img must be at least as large as the sketch, or getRGB throws.
		for(x=0; x<bimg0.getWidth(); x++) //각 좌표의 RGB값의 차이를 구하는 부분
		{
			for(y=0; y<bimg0.getHeight(); y++)
			{
				int[] pixel = new int[3];
				int[] red = new int[3];
				int[] green = new int[3];
				int[] blue = new int[3];
				pixel[0] = bimg0.getRGB(x, y);
				pixel[1] = bimg1.getRGB(x, y);
				pixel[2] = d_img.getRGB(x, y);
				
				for(int i=0; i<3; i++)
				{
					// Unpacks the packed ARGB int into 8-bit channels. Alpha is ignored.
					red[i] = (pixel[i] >> 16) & 0xff;
					green[i] = (pixel[i] >> 8) & 0xff;
					blue[i] = (pixel[i]) & 0xff;
				}
				double rs=0, gs=0, bs=0;
				
				// Integer division makes each channel score 1 for a difference of 30 or less and 0
				// above that. For example, a difference of 45 gives 30/45 = 0.
				if(Math.abs(red[0]-red[2])<30) //빨강 차이 계산
					rs=1;
				else
					rs=30/Math.abs(red[2]-red[0]);
				if(Math.abs(green[0]-green[2])<30) //초록 차이 계산
					gs=1;
				else
					gs=30/Math.abs(green[2]-green[0]);
				if(Math.abs(blue[0]-blue[2])<30) //파랑 차이 계산
					bs=1;
				else
					bs=30/Math.abs(blue[2]-blue[0]);
				
				// Each pixel contributes 0, 1/3, 2/3 or 1.
				sum+=(rs+gs+bs)/3; //합산
			}
		}
		// After the loops, x equals the width and y the height, so x*y is the pixel count. For
		// example, a sum of 64000 over 80000 pixels gives 80.
		double score = (sum/(x*y))*100; //그려야할부분(x*y) 중에서 얼마나 잘 그렸는지 나온다.
		
		// Maps each subject's raw range onto 0..100 with truncating integer maths. For 라바, a raw
		// 82 becomes (82-55)*100/45 = 60. A raw score below the offset becomes negative.
		if("라바".equals(filename))
			score = (((int)score-55)*100)/45; //제시어마다 적당한 점수 제한해줌
		else if("뽀로로".equals(filename))
			score = (((int)score-60)*100)/40;
		else if("피카츄".equals(filename))
			score = (((int)score-81)*100)/19;
		else if("둘리".equals(filename))
			score = (((int)score-65)*100)/35;
		else
			score = (((int)score-31)*100)/69;
		
		userinfo.get(0).setScore((int)score);
		// Rank 0 is a placeholder until CalculateRank assigns a real one.
		userinfo.get(0).setRank(0);
	}
	
	public void CalculateRank(String filename) //점수를 텍스트파일에 저장해주는 부분
	{
		tfi = new TextFileIO();
		
		try {
			tfi.LoadText(userinfo, filename);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Descending bubble sort over indices 0..10, so userinfo needs at least 11 entries: the
		// player plus ten loaded. Fields are swapped rather than objects, and the lowest of the
		// eleven ends at index 10.
		for(int i=0; i<10; i++) { //버블정렬
			for(int j=0; j<10-i; j++)
			{
				if(userinfo.get(j).getScore() < userinfo.get(j+1).getScore()) //j(낮은 값)이 오른쪽으로
				{
					int tmp_rank = userinfo.get(j).getRank();
					int tmp_score = userinfo.get(j).getScore();
					String tmp_name = userinfo.get(j).getUsername();
					userinfo.get(j).setRank( userinfo.get(j+1).getRank());
					userinfo.get(j).setUsername( userinfo.get(j+1).getUsername());
					userinfo.get(j).setScore( userinfo.get(j+1).getScore());
					userinfo.get(j+1).setRank(tmp_rank);
					userinfo.get(j+1).setUsername(tmp_name);
					userinfo.get(j+1).setScore(tmp_score);
				}
			}
		}
		
		// Ranks follow position, 1 to 10.
		for(int i=0; i<10; i++) //랭크 수정
		{
			userinfo.get(i).setRank(i+1);
		}
		
		// Each entry copies the rank of its predecessor on a tie, so chains carry through. Scores
		// 90, 90, 90, 80 give ranks 1, 1, 1, 4.
		for(int i=0; i<9; i++) //동점자는 같은 랭크
		{
			if(userinfo.get(i+1).getScore() == userinfo.get(i).getScore())
			{
				userinfo.get(i+1).setRank(userinfo.get(i).getRank());
				userinfo.get(i+1).setScore(userinfo.get(i).getScore());
			}
		}
		
		try {
			// Only the first ten entries are written, so the eleventh drops off the saved board.
			tfi.SaveText(userinfo, filename);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public Object[][] getData() //상위 10명의 데이터를 반환
	{
		// Row 0 holds the headers and rows 1..10 hold the first ten entries. userinfo needs ten
		// entries, as after CalculateRank.
		Object[][] data = new Object[11][3];
		data[0][0] = "Rank";
		data[0][1] = "Name";
		data[0][2] = "Score";
		for(int i=1; i<=10; i++)
		{
			data[i][0] = userinfo.get(i-1).getRank();
			data[i][1] = userinfo.get(i-1).getUsername();
			data[i][2] = userinfo.get(i-1).getScore();
		}
		return data;
	}
	
	/**
	 * index must be 0 or 1, or the array access throws.
	 */
	public void setSketch(ImageIcon ii, int index)
	{
		sketch[index].setImageIcon(ii);
	}
	
	public Sketch getSketch(int index)
	{
		return sketch[index];
	}
}
