/**
 * A canvas point that Fill_Color queues while it floods.
 */
public class Vertex {
	private int x;
	private int y;
	
	Vertex(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
