/*
 * Drives the drawing tools with synthetic mouse events on a fresh window. It checks both the
 * canvas's parallel lists, where the same index in the shape, colour, thickness and fill lists
 * describes one shape, and a software render of the result.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Drawing tools, thickness, colours and text through a real window. */
public class DrawTest {
	Ui w;

	@Before
	public void open() throws Exception {
		w = new Ui();
	}

	@After
	public void close() throws Exception {
		Ui.closeAll();
	}

	Shape last() {
		List<Shape> list = w.image.getList();
		return list.get(list.size() - 1);
	}

	@Test
	public void pencilChainsSegmentsAndEraserDrawsWhite() throws Exception {
		w.ui.SelectThickness(3);
		w.ui.SelectColor(Color.red);
		w.ui.SelectDrawWithPencil();
		w.mouse(MouseEvent.MOUSE_PRESSED, 10, 10);
		w.mouse(MouseEvent.MOUSE_DRAGGED, 20, 15);
		w.mouse(MouseEvent.MOUSE_DRAGGED, 30, 20);
		w.mouse(MouseEvent.MOUSE_RELEASED, 30, 20);
		List<Shape> list = w.image.getList();
		// The press adds one shape and each drag adds a segment from the previous point, so three
		// events give three shapes.
		assertEquals(3, list.size());
		assertEquals(new Point2D.Double(10, 10), ((Line2D) list.get(1)).getP1());
		assertEquals(new Point2D.Double(20, 15), ((Line2D) list.get(2)).getP1());
		assertEquals(new Point2D.Double(30, 20), ((Line2D) list.get(2)).getP2());
		for (int i = 0; i < 3; i++) {
			assertEquals(Color.red, w.image.getClist1().get(i));
			// Thickness setting 3 is stored as 6.
			assertEquals(6, w.image.getTlist().get(i).getThicknum());
		}
		assertEquals(Color.red.getRGB(), w.render().getRGB(20, 15));
		w.ui.SelectEraser();
		w.drag(10, 10, 30, 20);
		// list was fetched before erasing, so this relies on getList returning the canvas's own
		// list; the eraser's one drag adds two more shapes.
		assertEquals(5, list.size());
		assertEquals(Color.white, w.image.getClist1().get(4));
		assertEquals(Color.white.getRGB(), w.render().getRGB(20, 15));
	}

	@Test
	public void shapesAreAddedOnReleaseAndFilledOnlyWithTheFlag() throws Exception {
		w.ui.SelectShape("직선");
		w.mouse(MouseEvent.MOUSE_PRESSED, 10, 10);
		// A shape tool adds nothing on press; the shape appears only on release.
		assertTrue(w.image.getList().isEmpty());
		w.mouse(MouseEvent.MOUSE_RELEASED, 60, 30);
		assertTrue(last() instanceof Line2D);

		w.ui.SelectShape("사각형");
		w.drag(200, 150, 120, 100);
		// Dragging up and left from (200,150) to (120,100) still gives the top-left corner
		// (120,100) and a positive 80 by 50 size.
		assertEquals(new Rectangle2D.Double(120, 100, 80, 50), last());
		w.ui.SelectShape("원");
		w.drag(400, 150, 300, 100);
		assertEquals(new Ellipse2D.Double(300, 100, 100, 50), last());
		BufferedImage plain = w.render();
		assertEquals(Color.white.getRGB(), plain.getRGB(160, 125));
		// Index 1 is the rectangle, drawn without the fill flag, so its inside renders white.
		assertFalse(w.image.getFlist().get(1));

		w.ui.SelectFillColor(true);
		w.ui.SelectShape("사각형");
		w.drag(500, 100, 600, 150);
		assertTrue(w.image.getFlist().get(3));
		assertEquals(Color.blue.getRGB(), w.render().getRGB(550, 125));
	}

	@Test
	public void thicknessAndColourSlots() throws Exception {
		w.ui.SelectShape("직선");
		for (int i = 1; i <= 4; i++) {
			w.ui.SelectThickness(i);
			w.drag(10, 10 * i, 100, 10 * i);
			// Each setting i stores thickness 2i; for example, setting 4 gives 8.
			assertEquals(2 * i, w.image.getTlist().get(i - 1).getThicknum());
		}
		w.ui.SelectColorState(2);
		w.ui.SelectColor(Color.green);
		w.drag(10, 60, 100, 60);
		assertEquals(Color.black, w.image.getClist1().get(4));
		// Colour state 2 sends the chosen colour to the second slot while the first slot keeps
		// black.
		assertEquals(Color.green, w.image.getClist2().get(4));
		w.ui.SelectColorState(1);
		w.ui.SelectColor(Color.orange);
		w.drag(10, 70, 100, 70);
		assertEquals(Color.orange, w.image.getClist1().get(5));
		assertEquals(Color.green, w.image.getClist2().get(5));
	}

	@Test
	public void textIsStoredAndDrawnOrCancelled() throws Exception {
		w.ui.SelectColor(Color.red);
		w.write(100, 200, "abc", "입력");
		assertEquals("abc", w.image.getSlist().get(0).getText());
		// The box reaches 50 pixels above the click, where the text is drawn; more than 20 red
		// pixels shows it was painted.
		assertTrue(Ui.count(w.render(), Color.red, 100, 150, 120, 55) > 20);
		w.write(300, 200, "xyz", "취소");
		// Cancelling still adds an entry, only with empty text.
		assertEquals("", w.image.getSlist().get(1).getText());
		assertEquals(0, Ui.count(w.render(), Color.red, 300, 150, 120, 55));
	}

	@Test
	public void aBareClickKeepsTheNextShapesColour() throws Exception {
		for (String tool : new String[] { "사각형", "원" }) {
			w.ui.SelectColor(Color.black);
			w.ui.SelectShape(tool);
			// A press and release with no movement; the following shape must still get its own
			// colour, and the colour list must stay as long as the shape list.
			w.drag(50, 50, 50, 50);
			w.ui.SelectColor(Color.red);
			w.drag(100, 100, 200, 150);
			int n = w.image.getList().size();
			assertEquals(n, w.image.getClist1().size());
			assertEquals(Color.red, w.image.getClist1().get(n - 1));
		}
	}
}
