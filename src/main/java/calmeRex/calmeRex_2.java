/*
 * Renames stack.xml to stack.txt, then reads it line by line, pulling the quoted x and y attribute
 * values from each line and both printing and writing them as "x,y". Lines lacking either
 * attribute yield "None" and are dropped. The output file is info.txt unless a .ora file sits
 * beside the running code, in which case its base name plus ".txt" is used.
 */
package calmeRex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URISyntaxException;

public class calmeRex_2 {

	private static final String READ_FILENAME_XML = "stack.xml";
	private static final String READ_FILENAME_TXT = "stack.txt";
	private static String WRITE_FILENAME = "info.txt";

	public static void main(String[] args) {
		PrintWriter writer = null;

		BufferedReader br = null;
		FileReader fr = null;
		File[] files = null;
		File readFile = new File(READ_FILENAME_XML);
		readFile.renameTo(new File(READ_FILENAME_TXT));
		
		try {
			// Lists the folder that holds the running jar or class directory, where the .ora file
			// is searched for.
			files = new File(calmeRex_2.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath()).getParentFile().listFiles();
		} catch (URISyntaxException e1) {
			e1.printStackTrace();
		}

		try {

			WRITE_FILENAME = getTheGoodName(files);
			writer = new PrintWriter(WRITE_FILENAME);
			fr = new FileReader(READ_FILENAME_TXT);
			br = new BufferedReader(fr);

			String sCurrentLine;
			br = new BufferedReader(new FileReader(READ_FILENAME_TXT));
			while ((sCurrentLine = br.readLine()) != null) {
				sCurrentLine = stripString(sCurrentLine);
				if (!sCurrentLine.equals("None")){
					System.out.println(sCurrentLine);
					writer.println(sCurrentLine);	
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (br != null)
					br.close();

				if (fr != null)
					fr.close();

				if (writer != null)
					writer.close();

			} catch (IOException ex) {
				ex.printStackTrace();
			}

		}

	}

	private static String stripString(String s) {
		int i = s.indexOf(" x=");

		if(i == -1){
			return "None";
		}

		// Takes the text from the space before "x=" up to the closing quote, searching past the
		// opening quote at i+3; for `<p x="12" y="5"/>` this gives x="12", y gives y="5", and
		// splitting x="12"y="5" on quotes leaves "12" and "5" at indexes 1 and 3.
		String x = s.substring(i, s.indexOf("\"", i+4)+1);
		if(Character.isLetter(x.charAt(x.length()-1))){
			x = x.substring(0, x.length()-1);
		}
		x = x.trim();

		i = s.indexOf(" y=");
		if(i == -1){
			return "None";
		}
		String y = s.substring(i, s.indexOf("\"", i+4)+1);
		if(Character.isLetter(y.charAt(y.length()-1))){
			y = y.substring(0, y.length()-1);
		}
		y = y.trim();

		String[] split = (x + y).split("\"");

		return split[1] + "," + split[3];
	}

	private static String getTheGoodName(File[] files) {
		for (File f : files) {
			int index = f.getName().lastIndexOf(".");
			// index > 0 skips names without a dot and names whose only dot is first, such as
			// ".ora".
			if (index > 0) {
				String extension = f.getName().substring(index + 1, f.getName().length());
				if (extension.equals("ora")) {
					return f.getName().substring(0, index) + ".txt";
				}
			}
		}
		return WRITE_FILENAME;
	}
}
