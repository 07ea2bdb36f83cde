/*
 * Checks the tools whose result is read back as pixels, through a real window that Ui opens and
 * drives on the event thread. Each test gets a fresh window and temporary directory, and all
 * windows are disposed afterwards. JPEG results are compared with a tolerance rather than exactly.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Fill, eyedropper, save and load, which read the canvas back from the screen. */
public class CaptureTest {
	Ui w;
	File dir;

	@Before
	public void open() throws Exception {
		w = new Ui();
		dir = Files.createTempDirectory("paint").toFile();
	}

	@After
	public void close() throws Exception {
		Ui.closeAll();
	}

	void click(int x, int y) throws Exception {
		w.mouse(MouseEvent.MOUSE_PRESSED, x, y);
		w.mouse(MouseEvent.MOUSE_RELEASED, x, y);
	}

	/** Answers the file chooser that opens shows with file, and waits until opens has returned. */
	void choose(Runnable opens, File file) throws Exception {
		// invokeLater, not invokeAndWait, because the action blocks in the modal chooser until it
		// is approved below; get then waits for it and rethrows anything it threw.
		FutureTask<Void> task = new FutureTask<>(opens, null);
		SwingUtilities.invokeLater(task);
		JFileChooser chooser = Ui.shown(JFileChooser.class, null);
		Ui.run(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		task.get(30, TimeUnit.SECONDS);
	}

	static boolean near(int rgb, Color c) {
		Color p = new Color(rgb);
		// Summed channel differences allow for JPEG noise: (230,20,10) against red gives 25+20+10
		// = 55, which is under 60.
		return Math.abs(p.getRed() - c.getRed()) + Math.abs(p.getGreen() - c.getGreen()) + Math.abs(p.getBlue() - c.getBlue()) < 60;
	}

	/** Draws a rectangle from (100,100) to (200,160) and fills its inside red with the fill button. */
	void fillRectangle() throws Exception {
		w.ui.SelectShape("사각형");
		w.drag(100, 100, 200, 160);
		// The fill reads the canvas from the screen, so the outline must be painted there before
		// the click.
		Ui.settle();
		w.ui.SelectColor(Color.red);
		w.tool(2);
		click(150, 130);
	}

	@Test
	public void fillColoursTheInsideOfARectangleInPlace() throws Exception {
		fillRectangle();
		BufferedImage img = w.image.getImg();
		// The checked area stays four pixels clear of the outline at x 100 and 200 and y 100 and
		// 160.
		for (int x = 104; x <= 196; x++)
			for (int y = 104; y <= 156; y++)
				assertEquals(x + "," + y, Color.red.getRGB(), img.getRGB(x, y));
		// The side midpoints keep the outline colour, and the two points outside stay white, so
		// the fill stopped at the border.
		for (int[] p : new int[][] { { 100, 130 }, { 200, 130 }, { 150, 100 }, { 150, 160 } })
			assertEquals(Color.black.getRGB(), img.getRGB(p[0], p[1]));
		assertEquals(Color.white.getRGB(), img.getRGB(50, 50));
		assertEquals(Color.white.getRGB(), img.getRGB(250, 200));
	}

	@Test
	public void eyedropperPutsTheColourIntoTheActiveSlot() throws Exception {
		Color c = new Color(30, 160, 90);
		w.ui.SelectThickness(4);
		w.ui.SelectColor(c);
		w.ui.SelectShape("직선");
		w.drag(100, 100, 300, 100);
		Ui.settle();
		// With black selected again, a green second slot can only come from the sampled line.
		w.ui.SelectColor(Color.black);
		w.ui.SelectColorState(2);
		w.ui.SelectUseSpuit();
		click(200, 100);
		// The two colour slot buttons alone have no border.
		JButton slot1 = Ui.find(w.frame, JButton.class, b -> b.getBorder() == null);
		assertEquals(Color.black, slot1.getBackground());
		assertEquals(c, slot1.getParent().getComponent(1).getBackground());
	}

	@Test
	public void saveWritesTheCanvasAsItIsOnScreen() throws Exception {
		w.ui.SelectColor(Color.red);
		w.ui.SelectThickness(4);
		w.ui.SelectShape("사각형");
		w.drag(20, 20, 120, 80);
		Ui.settle();
		choose(w.ui::Save, new File(dir, "pic"));
		// The name is given without an extension and read back as pic.jpg, so saving adds it.
		BufferedImage saved = ImageIO.read(new File(dir, "pic.jpg"));
		assertNotNull(saved);
		assertEquals(w.image.getParent().getWidth(), saved.getWidth());
		assertEquals(w.image.getParent().getHeight(), saved.getHeight());
		// (20,50) and (120,30) lie on the outline's left and right sides, and (70,50) is inside
		// the unfilled rectangle.
		assertTrue(near(saved.getRGB(20, 50), Color.red));
		assertTrue(near(saved.getRGB(70, 50), Color.white));
		assertTrue(near(saved.getRGB(120, 30), Color.red));
	}

	@Test
	public void loadShowsAJpgAndRefusesAPng() throws Exception {
		BufferedImage pic = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
		Graphics g = pic.getGraphics();
		g.setColor(Color.blue);
		g.fillRect(0, 0, 200, 100);
		File jpg = new File(dir, "in.jpg");
		ImageIO.write(pic, "jpg", jpg);
		choose(w.ui::Load, jpg);
		BufferedImage shown = w.render();
		assertTrue(near(shown.getRGB(100, 50), Color.blue));
		assertTrue(near(shown.getRGB(250, 50), Color.white));

		File png = new File(dir, "in.png");
		ImageIO.write(pic, "png", png);
		JFileChooser chooser = new JFileChooser();
		chooser.setSelectedFile(png);
		// Runs on a pool thread because the warning dialog blocks until it is answered from here;
		// a PNG must give null.
		CompletableFuture<BufferedImage> read = CompletableFuture.supplyAsync(() -> new ImageFileIO().LoadImage(chooser));
		JOptionPane warning = Ui.shown(JOptionPane.class, null);
		Ui.run(() -> warning.setValue(JOptionPane.OK_OPTION));
		assertNull(read.get(10, TimeUnit.SECONDS));
	}

	@Test
	public void aFailedLoadKeepsAFilledCanvas() throws Exception {
		fillRectangle();
		File bad = new File(dir, "bad.jpg");
		Files.writeString(bad.toPath(), "not a picture");
		choose(w.ui::Load, bad);
		// (140,120) is inside the filled rectangle, so the fill must survive the unreadable file.
		assertEquals(Color.red.getRGB(), w.render().getRGB(140, 120));
	}
}
