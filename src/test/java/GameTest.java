/*
 * Tests the colouring game: scoring a capture against a word's sketch, the per-word rank files
 * under TextFile, and a whole game through the window. Every file in TextFile is saved before each
 * test and written back after it, so tests can overwrite rank files. Rank lines read
 * rank|name|score.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The colouring game: scoring, the rank tables and a whole game in the window. */
public class GameTest {
	Map<Path, byte[]> kept = new HashMap<>();

	@Before
	public void keep() throws Exception {
		try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get("TextFile"))) {
			for (Path p : files)
				kept.put(p, Files.readAllBytes(p));
		}
	}

	@After
	public void restore() throws Exception {
		for (Map.Entry<Path, byte[]> e : kept.entrySet())
			Files.write(e.getKey(), e.getValue());
		Ui.closeAll();
	}

	static Path ranks(String word) {
		return Paths.get("TextFile", word + ".txt");
	}

	/** A game of one player: scores the capture on word and ranks it. */
	static Object[][] play(String name, BufferedImage capture, String word) {
		PaintGame game = new PaintGame();
		game.UserInfoSettings(name);
		game.CalculateScore(capture, word);
		game.CalculateRank(word);
		return game.getData();
	}

	static int score(BufferedImage capture, String word) throws Exception {
		// Ten entries at -1000 put the player first for the scores here, so data[1], the row after
		// the header, holds the player and [1][2] holds the score.
		Files.write(ranks(word), Collections.nCopies(10, "1|low|-1000"));
		return (Integer) play("p", capture, word)[1][2];
	}

	/**
	 * A new TYPE_INT_RGB image starts as all zeros, so it is black throughout.
	 */
	static final BufferedImage BLACK = new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB);

	@Test
	public void scoreMapsTheLikenessOntoEachWordsRange() throws Exception {
		BufferedImage picture = ImageIO.read(new File("Sketch/라바.jpg"));
		// Expected scores are (likeness minus lower bound) times 100 over the span, with likeness
		// 0 for black, truncated by integer division: (0-55)*100/45 = -5500/45 = -122, and
		// -3100/69 = -44.
		assertEquals(100, score(picture, "라바"));
		assertEquals((0 - 55) * 100 / 45, score(BLACK, "라바"));
		assertEquals((0 - 31) * 100 / 69, score(BLACK, "미키마우스"));
	}

	@Test
	public void rankSortsThePlayerInAndKeepsTheTopTen() throws Exception {
		Files.write(ranks("라바"), Arrays.asList("1|a|120", "2|b|100", "3|c|90", "4|d|90", "5|e|80",
				"6|f|70", "7|g|60", "8|h|50", "9|i|40", "10|j|10"));
		Object[][] data = play("x|y", ImageIO.read(new File("Sketch/라바.jpg")), "라바");
		String table = "[[Rank, Name, Score], [1, a, 120], [2, x|y, 100], [2, b, 100], [4, c, 90], [4, d, 90], "
				+ "[6, e, 80], [7, f, 70], [8, g, 60], [9, h, 50], [10, i, 40]]";
		// Score 100 ties b and is placed above it. Tied ranks share a number and skip the next
		// (two 4s, then 6), and j falls out of the top ten.
		assertEquals(table, Arrays.deepToString(data));
		List<String> lines = Files.readAllLines(ranks("라바"));
		assertEquals(10, lines.size());
		// The name's own bar is written as is, between the rank and the score.
		assertEquals("2|x|y|100", lines.get(1));
		// A black capture scores below the last entry, so the table is unchanged, and x|y reads
		// back intact from the file.
		assertEquals(table, Arrays.deepToString(play("q", BLACK, "라바")));
	}

	/** 게임시작, answering the warning and the name, then 확인 on the first sketch, 라바. */
	static void start(Ui w, String name) throws Exception {
		// invokeLater because GameStart blocks in its modal dialogs, which are answered here in
		// order.
		SwingUtilities.invokeLater(w.ui::GameStart);
		JOptionPane warning = Ui.shown(JOptionPane.class, null);
		Ui.run(() -> warning.setValue(JOptionPane.OK_OPTION));
		JOptionPane ask = Ui.shown(JOptionPane.class, null);
		Ui.run(() -> {
			ask.setInputValue(name);
			ask.setValue(JOptionPane.OK_OPTION);
		});
		JButton ok = Ui.shown(JButton.class, "확인");
		Ui.run(ok::doClick);
	}

	@Test
	public void aGameShowsTheSketchAndRanksThePlayer() throws Exception {
		Ui w = new Ui();
		start(w, "tester");
		JButton score = Ui.find(w.frame, JButton.class, Ui.text("채점하기"));
		assertNotNull(score);
		// The sketch is found as the label whose icon is 300 pixels wide.
		assertNotNull(Ui.find(w.frame, JLabel.class, l -> l.getIcon() != null && l.getIcon().getIconWidth() == 300));
		// Lets the painted window reach the screen before scoring takes its capture.
		Ui.settle();
		Ui.run(score::doClick);
		assertNotNull(Ui.shown(JFrame.class, "색칠 공부 게임"));
		assertTrue(Files.readAllLines(ranks("라바")).contains("1|tester|100"));
	}

	@Test
	public void textWrittenBeforeOrInAGameIsNotKeptPastIt() throws Exception {
		Ui w = new Ui();
		w.ui.SelectColor(Color.red);
		w.write(100, 200, "abc", "입력");
		start(w, "t");
		w.tool(5);
		w.drag(10, 10, 50, 10);
		// Once a game starts, the earlier text is emptied and no longer painted.
		assertEquals("", w.image.getSlist().get(0).getText());
		assertEquals(0, Ui.count(w.render(), Color.red, 100, 150, 120, 55));
		w.write(100, 200, "xyz", "입력");
		Ui.run(Ui.find(w.frame, JButton.class, Ui.text("채점하기"))::doClick);
		w.tool(5);
		w.drag(10, 10, 50, 10);
		// After scoring, a new line still leaves the text list as long as the shape list.
		assertEquals(w.image.getList().size(), w.image.getSlist().size());
	}
}
