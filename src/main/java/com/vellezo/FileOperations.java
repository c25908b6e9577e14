/*
 * Wraps iText to write, read and stamp PDF files, and converts a Drawable to a Bitmap. write
 * builds a new document with a title and a body in a fixed folder on external storage. read pulls
 * plain text page by page, and stampIgnoreRotation copies a PDF while drawing on every page.
 * absText writes a page of font measurements and absolutely placed lines and text. The methods
 * share no state and can be called in any order.
 */
package com.vellezo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.parser.PdfReaderContentParser;
import com.itextpdf.text.pdf.parser.SimpleTextExtractionStrategy;
import com.itextpdf.text.pdf.parser.TextExtractionStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;

public class FileOperations {
	private Font.FontFamily family;
	private int red;
	private int green;
	private int blue;

	/**
	 * Writes /sdcard/Awwsom_pdf/<filename>.pdf with title centred in 50pt bold and body
	 * left-aligned in 30pt. Returns false on I/O or iText errors.
	 */
	public Boolean write(String filename, String title, String body, int type,
			int text_style, int text_size, int text_color) {
		try {

			Log.e("F===" + title, "fontfamilytype" + type + "fontsize"
					+ text_style + "fontstyle" + text_size + "fontcolor"
					+ text_color);
			// mkdirs also creates missing parents. Opening a FileOutputStream truncates an
			// existing file, so writing an existing filename replaces it.
			String path = "/sdcard/Awwsom_pdf/" + filename + ".pdf";
			File folder = new File("/sdcard/Awwsom_pdf");
			if (!folder.exists()) {
				folder.mkdirs();
			}
			File file = new File(path);

			if (!file.exists()) {
				file.createNewFile();
			}

			Log.e("PATH CREATED IS=", path);

			Document document = new Document();

			PdfWriter.getInstance(document, new FileOutputStream(
					file.getAbsoluteFile()));
			document.open();

			Font f = new Font(Font.FontFamily.TIMES_ROMAN, 30.0f, Font.NORMAL,
					new BaseColor(0, 0, 0));

			Paragraph p1 = new Paragraph(body, f);

			p1.setAlignment(Element.ALIGN_LEFT);

			Font f2 = new Font(Font.FontFamily.TIMES_ROMAN, 50.0f, Font.BOLD,
					new BaseColor(0, 0, 0));

			Paragraph p2 = new Paragraph(title, f2);
			p2.setAlignment(Element.ALIGN_CENTER);

			// The title goes in first so it heads the page.
			document.add(new Paragraph(p2));
			document.add(new Paragraph(p1));

			// close finishes writing the PDF; until then the output file is incomplete.
			document.close();
			Log.d("Suceess", "Sucess");
			return true;

		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} catch (DocumentException de) {
			de.printStackTrace();
			return false;
		}
	}

	
	public String read(String filename) {
		try {
			// Reads from the /sdcard root, not the folder write uses, with .pdf appended to the
			// given name.
			String path = "/sdcard/" + filename + ".pdf";
			PdfReader reader = new PdfReader(new FileInputStream(path));
			PdfReaderContentParser parser = new PdfReaderContentParser(reader);
			StringWriter strw = new StringWriter();
			TextExtractionStrategy strategy;
			// iText numbers pages from 1, so the loop runs 1 to getNumberOfPages inclusive; page
			// texts are appended with no separator.
			for (int i = 1; i <= reader.getNumberOfPages(); i++) {
				strategy = parser.processContent(i,
						new SimpleTextExtractionStrategy());
				strw.write(strategy.getResultantText());
			}
			return strw.toString();

		} catch (IOException e) {
			e.printStackTrace();
			// Null on any I/O failure, including a missing file, so callers must check before
			// using the text.
			return null;
		}
	}

	
	public static Bitmap drawableToBitmap(Drawable drawable) {
		// A BitmapDrawable hands back its own bitmap directly.
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}

		int intrinsicWidth = 0, intrinsicHeight = 0;
		// Bounds win when set; otherwise intrinsic size is used, which Android reports as -1 for
		// drawables without one, such as a ColorDrawable.
		if (!drawable.getBounds().isEmpty()) {
			intrinsicWidth = drawable.getBounds().width();
		} else {
			intrinsicWidth = drawable.getIntrinsicWidth();
		}

		if (!drawable.getBounds().isEmpty()) {
			intrinsicHeight = drawable.getBounds().height();
		} else {
			intrinsicHeight = drawable.getIntrinsicHeight();
		}
		// Each side is clamped to at least 1 because createBitmap rejects zero or negative sizes;
		// a ColorDrawable with empty bounds thus yields a 1x1 bitmap.
		Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth <= 0 ? 1
				: intrinsicWidth, intrinsicHeight > 0 ? intrinsicHeight : 1,
				Bitmap.Config.ARGB_8888);
		Log.v("Bitmap width - Height :", intrinsicWidth + " : "
				+ intrinsicHeight);
		Canvas canvas = new Canvas(bitmap);
		// This resets the drawable's own bounds to the bitmap size, a change the caller sees after
		// the call.
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	public static void stampIgnoreRotation(String src, String dest)
			throws IOException, DocumentException {
		PdfReader reader = new PdfReader(src);
		// The stamper reads src and writes the copy to dest; the output is complete only after
		// close.
		PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(dest));
		BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA,
				BaseFont.CP1252, BaseFont.NOT_EMBEDDED);
		int pagecount = reader.getNumberOfPages();
		PdfContentByte cb = null;
		for (int i = 1; i <= pagecount; i++) {
			// Over content draws above each page's existing content. No text position is set, so
			// the label starts at the page origin, the lower-left corner.
			cb = stamper.getOverContent(i);
			cb.beginText();
			cb.setFontAndSize(bf, 10);
			cb.showText("I can write at page " + i);
			cb.endText();
			cb.setRGBColorStroke(255, 0, 0);
			cb.setLineWidth(5);
			// Inscribed in the box from (250,450) to (350,550): a circle of diameter 100 stroked
			// in red at width 5.
			cb.ellipse(250, 450, 350, 550);
			cb.stroke();

		}
		stamper.close();
	}
	
	public static void absText(String filename, int absx, int absy) {
		Document document = new Document();
		PdfWriter writer;
		try {

			// Coordinates below are in points from the lower-left corner of the default A4 page.
			writer = PdfWriter.getInstance(document, new FileOutputStream(filename));
			document.open();

			// Add a paragraph to measure the width of "Foobar Film Festival"
			Font fontHelvetica12 = new Font(Font.FontFamily.HELVETICA, 12);
			BaseFont bfHelvetica = fontHelvetica12.getCalculatedBaseFont(false);
			String text = "Foobar Film Festival";
			// getWidthPoint measures the string at 12pt from glyph widths without kerning, for
			// comparison with getWidthPointKerned below.
			float width = bfHelvetica.getWidthPoint(text, 12);
			Chunk glue = new Chunk(text + ": " + width, fontHelvetica12);
			document.add(new Paragraph(glue));

			document.add(new Paragraph(String.format("Chunk width: %f",
					glue.getWidthPoint())));

			BaseFont bfCourier = null;
			Font fontCourier12 = null;
			try {
				// If Courier can't be created, the IOException skips only the Courier paragraphs
				// and the Helvetica output continues.
				bfCourier = BaseFont.createFont(BaseFont.COURIER,
						BaseFont.CP1252, BaseFont.EMBEDDED);

				fontCourier12 = new Font(bfCourier, 12);
				width = bfCourier.getWidthPoint(text, 12);
				glue = new Chunk(text + ": " + width, fontCourier12);
				document.add(new Paragraph(glue));

				document.add(new Paragraph(String.format("Chunk width: %f",
						glue.getWidthPoint())));
				document.add(Chunk.NEWLINE);
				// Ascent is the height above the baseline of the tallest glyph in text at 12pt.
				float asc = bfHelvetica.getAscentPoint(text, 12);
				document.add(new Paragraph(
						"Ascent Helvetica: " + asc));

			} catch (IOException e2) {
				e2.printStackTrace();
			}

			document.add(Chunk.NEWLINE);

			// Kerned width includes pair adjustments, so it can be smaller than the plain width
			// measured above.
			width = bfHelvetica.getWidthPointKerned(text, 12);
			glue = new Chunk(text + ": " + width, fontHelvetica12);
			document.add(new Paragraph(glue));

			// get the direct content
			PdfContentByte cb = writer.getDirectContent();

			// Draw a vertical line
			cb.saveState();
			// saveState and restoreState keep the thin 0.05 line width from carrying into later
			// drawing.
			cb.setLineWidth(0.05f);
			// The line spans y 806 to 626 at x 400, and the next text starts at (400,788), so it
			// begins right on the line, showing the left-alignment anchor.
			cb.moveTo(400, 806);
			cb.lineTo(400, 626);
			cb.stroke();
			cb.restoreState();

			// Add some text using showTextAligned
			cb.beginText();
			cb.setFontAndSize(bfHelvetica, 12);
			cb.showTextAligned(PdfContentByte.ALIGN_LEFT,
					text, 400, 788, 0);
			cb.endText();

			// Draw a vertical line
			cb.saveState();
			cb.setLineWidth(0.05f);
			cb.moveTo(200, 590);
			cb.lineTo(200, 410);
			cb.stroke();
			cb.restoreState();

			// Add some text using ColumnText.showTextAligned
			ColumnText.showTextAligned(cb, PdfContentByte.ALIGN_LEFT,
					new Phrase(text, fontCourier12), 200,
					572, 0);
			Chunk underline = new Chunk(text, fontCourier12);

			// Scaling 0.5 squeezes each glyph to half width; this copy sits at (400,428).
			underline.setHorizontalScaling(0.5f);
			ColumnText.showTextAligned(cb, PdfContentByte.ALIGN_LEFT, new Phrase(
					underline), 400, 428, 0);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (DocumentException e) {
			e.printStackTrace();
		}

		// close runs after both catches, so it also runs when a DocumentException stopped the
		// drawing partway.
		document.close();
	}
	
}
