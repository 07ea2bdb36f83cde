import java.awt.Color;

public class PaintTool {
	private Color color1; //선 색상
	private Color color2; //채우기 색상
	
	private Thickness thickness = new Thickness(); //선굵기 메모리 생성
	
	private int colorstate;
	public ShapeInfo shape = new ShapeInfo();

	PaintTool()
	{
		// Defaults are a black outline, blue fill and thickness 5.
		color1 = Color.black; //기본 설정
		color2 = Color.blue;
		thickness.setThicknum(5);
	}
	
	public void setColorState(int num) //상태 설정하는 메소드
	{
		colorstate = num;
	}
	
	/**
	 * Returns the same object as the public shape field.
	 */
	public ShapeInfo getShape() { //shape 메모리 불러오는 메소드
		return shape;
	}
	public Color getColor1() {
		return color1;
	}
	
	public Color getColor2() {
		return color2;
	}

	/**
	 * Returns the shared instance, so changes to it change this tool.
	 */
	public Thickness getThickness() {
		return thickness;
	}
	
	public int getColorState()
	{
		return colorstate;
	}

	public void setColor1(Color c) {
		color1 = c;
	}
	
	public void setColor2(Color c) {
		color2 = c;
	}
}
