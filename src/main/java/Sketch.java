/*
 * Holds one ImageIcon, starting empty until replaced.
 */
import javax.swing.ImageIcon;

class Sketch {
	private ImageIcon imageicon = new ImageIcon();
	public void setImageIcon(ImageIcon imageicon)
	{
		this.imageicon = imageicon;
	}
	
	public ImageIcon getImageIcon()
	{
		return imageicon;
	}
}
