/*
 * Tests calmeRex_2.main by writing a layer stack to stack.xml, running main, and checking that
 * stack.xml is gone, stack.txt exists, and the offsets file holds one "x,y" line per layer. The
 * output file is info.txt when no .ora file is present, otherwise it is named after the .ora file.
 */
package calmeRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// main runs in target/ (surefire's workingDirectory), which is also the folder it searches for a .ora.
// WRITE_FILENAME keeps the name of the last run within one JVM, so the fallback runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class calmeRex_2Test {

	/**
	 * The layers give their attributes in different orders, and bird has no y, so the expected
	 * lines check parsing by attribute name.
	 */
	private static final String STACK = "<?xml version='1.0' encoding='UTF-8'?>\n"
			+ "<image w=\"800\" h=\"600\">\n"
			+ "<stack>\n"
			+ "<layer name=\"bg\" src=\"data/bg.png\" x=\"0\" y=\"0\" />\n"
			+ "<layer x=\"12\" y=\"-34\" name=\"sun\" src=\"data/sun.png\" />\n"
			+ "<layer name=\"cloud\" y=\"7\" src=\"data/cloud.png\" x=\"150\" />\n"
			+ "<layer name=\"bird\" src=\"data/bird.png\" x=\"5\" />\n"
			+ "<layer name=\"sea\" x=\"-120\" y=\"1024\" src=\"data/sea.png\"/>\n"
			+ "</stack>\n</image>\n";

	private List<String> run(String written) throws Exception {
		// Deleting the earlier outputs first means the existence and content checks can only pass
		// on files this run produced.
		new File("stack.txt").delete();
		new File(written).delete();
		Files.writeString(new File("stack.xml").toPath(), STACK);
		calmeRex_2.main(new String[0]);
		assertFalse(new File("stack.xml").exists());
		assertTrue(new File("stack.txt").exists());
		return Files.readAllLines(new File(written).toPath());
	}

	@Test
	public void a_fallsBackToInfoTxtWithoutOra() throws Exception {
		// Four lines for five layers: the bird layer, which lacks y, has no line.
		assertEquals(Arrays.asList("0,0", "12,-34", "150,7", "-120,1024"), run("info.txt"));
	}

	@Test
	public void b_writesOffsetsToFileNamedAfterOra() throws Exception {
		File ora = new File("picture.ora");
		// An empty file is enough, since the test only checks that picture.ora gives the output
		// file its name.
		ora.createNewFile();
		try {
			assertEquals(Arrays.asList("0,0", "12,-34", "150,7", "-120,1024"), run("picture.txt"));
		} finally {
			// Removing the file in finally keeps later runs in this folder from finding a leftover
			// .ora.
			ora.delete();
		}
	}
}
