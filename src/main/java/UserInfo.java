/**
 * Mutable record of one ranking entry: score, rank and name. Score and rank start at zero and name
 * starts null.
 */
class UserInfo { //유저 정보 저장하는 클래스
	
	private int score;
	private int rank;
	private String username;
	
	public void setScore(int _score)
	{
		score = _score;
	}
	
	public int getScore()
	{
		return score;
	}
	
	public void setRank(int _rank)
	{
		rank = _rank;
	}
	
	public int getRank()
	{
		return rank;
	}
	
	public void setUsername(String _username)
	{
		username = _username;
	}
	
	public String getUsername()
	{
		return username;
	}
}
