/**
 * Holds a shape's name and a fill flag. The name starts null and the fill starts false until set.
 */
public class ShapeInfo {
	private String shapename;
	private boolean fillstate = false;
	
	ShapeInfo()
	{
		
	}

	public String getShapename() {
		return shapename;
	}

	public void setShapename(String shapename) {
		this.shapename = shapename;
	}

	public void setFillState(boolean fillstate) {
		this.fillstate = fillstate;
	}
	
	public boolean getFillState()
	{
		return fillstate;
	}
	
}
