import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Test helper: opens a real Interface and drives it on the event thread, as the user's mouse
 * and dialogs would.
 */
class Ui {
	final Interface ui;
	final JFrame frame;
	final Image image;

	Ui() throws Exception {
		ui = edt(Interface::new);
		frame = shown(JFrame.class, "어린이 학습용 그림판");
		image = find(frame, Image.class, c -> true);
		settle();
	}

	static <T> T edt(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<>(call);
		SwingUtilities.invokeLater(task);
		return task.get(30, TimeUnit.SECONDS);
	}

	static void run(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** Closes every window, so the next test's frame is the only one on screen. */
	static void closeAll() throws Exception {
		run(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}

	/** Lets the screen catch up before a capture. */
	static void settle() throws Exception {
		Toolkit.getDefaultToolkit().sync();
		new Robot().waitForIdle();
		Thread.sleep(300);
	}

	MouseEvent event(int id, int x, int y) {
		return new MouseEvent(image, id, 0, MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1);
	}

	void mouse(int id, int x, int y) throws Exception {
		run(() -> image.dispatchEvent(event(id, x, y)));
	}

	/** A press, one drag to the end point and a release there. */
	void drag(int x0, int y0, int x1, int y1) throws Exception {
		mouse(MouseEvent.MOUSE_PRESSED, x0, y0);
		mouse(MouseEvent.MOUSE_DRAGGED, x1, y1);
		mouse(MouseEvent.MOUSE_RELEASED, x1, y1);
	}

	/** Clicks a tool button: 0 pencil, 1 eraser, 2 fill, 3 text, 4 spuit, 5 line, 6 circle, 7 rectangle. */
	void tool(int i) throws Exception {
		run(() -> ((AbstractButton) find(frame, JCheckBox.class, c -> true).getParent().getComponent(i)).doClick());
	}

	/** Writes text with the text tool at (x, y), answering its window with the named button. */
	void write(int x, int y, String text, String button) throws Exception {
		ui.SelectWriteText();
		SwingUtilities.invokeLater(() -> image.dispatchEvent(event(MouseEvent.MOUSE_PRESSED, x, y)));
		JTextField field = shown(JTextField.class, null);
		run(() -> field.setText(text));
		run(() -> shown0(AbstractButton.class, button).doClick());
		mouse(MouseEvent.MOUSE_RELEASED, x, y);
	}

	/** The canvas as it paints itself, on white. */
	BufferedImage render() throws Exception {
		return edt(() -> {
			BufferedImage b = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics g = b.getGraphics();
			g.setColor(Color.white);
			g.fillRect(0, 0, b.getWidth(), b.getHeight());
			image.paint(g);
			return b;
		});
	}

	static int count(BufferedImage b, Color c, int x, int y, int w, int h) {
		int n = 0;
		for (int i = x; i < x + w; i++)
			for (int j = y; j < y + h; j++)
				if (b.getRGB(i, j) == c.getRGB())
					n++;
		return n;
	}

	/** Whether a button's text or a frame's title is text; any component of the type for null. */
	static Predicate<Component> text(String text) {
		return c -> text == null || text.equals(c instanceof AbstractButton ? ((AbstractButton) c).getText()
				: c instanceof JFrame ? ((JFrame) c).getTitle() : null);
	}

	/** The first component of the type at or below c that passes ok. */
	static <T extends Component> T find(Container c, Class<T> type, Predicate<? super T> ok) {
		if (type.isInstance(c) && ok.test(type.cast(c)))
			return type.cast(c);
		for (Component k : c.getComponents())
			if (k instanceof Container) {
				T t = find((Container) k, type, ok);
				if (t != null)
					return t;
			}
		return null;
	}

	static <T extends Component> T shown0(Class<T> type, String text) {
		for (Window w : Window.getWindows()) {
			T t = w.isShowing() ? find(w, type, text(text)) : null;
			if (t != null)
				return t;
		}
		return null;
	}

	/** Waits for a showing window to hold such a component. */
	static <T extends Component> T shown(Class<T> type, String text) throws Exception {
		for (int i = 0; i < 100; i++, Thread.sleep(100)) {
			T t = edt(() -> shown0(type, text));
			if (t != null)
				return t;
		}
		throw new AssertionError(type.getSimpleName() + " " + text + " never shown");
	}
}
