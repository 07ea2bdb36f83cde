/**
 * Mutable holder of a line width in whole units, zero unless set.
 */
public class Thickness {
	private int thicknum;
	
	Thickness()
	{}
	
	Thickness(int thicknum)
	{
		this.thicknum = thicknum;
	}

	public int getThicknum() {
		return thicknum;
	}

	public void setThicknum(int thicknum) {
		this.thicknum = thicknum;
	}
}
