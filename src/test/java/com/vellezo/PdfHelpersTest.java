/*
 * Exercises the PDF helpers in FileOperations and PDF_cells with iText. It covers a
 * write-then-read round trip, per-page stamping of a generated two-page file, the absText sample
 * page, drawableToBitmap sizing, and table cells carrying text and an image. Each result is
 * checked by reading the produced PDF back with iText's parser.
 */
package com.vellezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;

import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.parser.ImageRenderInfo;
import com.itextpdf.text.pdf.parser.PdfReaderContentParser;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.itextpdf.text.pdf.parser.SimpleTextExtractionStrategy;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PdfHelpersTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void writeThenReadGivesTitleAndBody() {
		// A time-based name keeps a run from reading a file left by an earlier one.
		String name = "test-" + System.nanoTime();
		FileOperations operations = new FileOperations();
		// The file that write produces, deleted in the finally block; read is given the same file
		// as Awwsom_pdf/name, without .pdf.
		File written = new File("/sdcard/Awwsom_pdf/" + name + ".pdf");
		try {
			assertTrue(operations.write(name, "Title", "Body text", 0, 0, 0, 0));
			String text = operations.read("Awwsom_pdf/" + name);
			// Both strings must appear, the title before the body; the extracted text serves as
			// the failure message.
			assertTrue(text, text.indexOf("Title") >= 0
					&& text.indexOf("Body text") > text.indexOf("Title"));
			// A file that does not exist reads as null rather than throwing.
			assertNull(operations.read("Awwsom_pdf/" + name + "-missing"));
		} finally {
			written.delete();
			// File.delete removes a folder only when it is empty, so these two succeed only if
			// nothing else is inside.
			written.getParentFile().delete();
			written.getParentFile().getParentFile().delete();
		}
	}

	@Test
	public void stampWritesEachPageNumberOnItsPage() throws Exception {
		File src = folder.newFile("src.pdf");
		File dest = new File(folder.getRoot(), "dest.pdf");
		Document document = new Document();
		PdfWriter.getInstance(document, new FileOutputStream(src));
		document.open();
		document.add(new Paragraph("one"));
		// Two pages, so each page's stamp can be checked against the other page.
		document.newPage();
		document.add(new Paragraph("two"));
		document.close();

		FileOperations.stampIgnoreRotation(src.getPath(), dest.getPath());

		PdfReader reader = new PdfReader(dest.getPath());
		assertEquals(2, reader.getNumberOfPages());
		for (int page = 1; page <= 2; page++) {
			String text = PdfTextExtractor.getTextFromPage(reader, page);
			assertTrue(text, text.contains("I can write at page " + page));
			// Here 3 - page names the other page: page 1 must not carry page 2's stamp, and page 2
			// must not carry page 1's.
			assertFalse(text, text.contains("I can write at page " + (3 - page)));
		}
	}

	@Test
	public void absTextWritesItsSamplePage() throws Exception {
		File file = new File(folder.getRoot(), "abs.pdf");
		FileOperations.absText(file.getPath(), 10, 10);

		String text = PdfTextExtractor.getTextFromPage(new PdfReader(file.getPath()), 1);
		assertTrue(text, text.contains("Foobar Film Festival") && text.contains("Ascent Helvetica"));
	}

	@Test
	public void drawableToBitmap() {
		Bitmap own = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
		// A BitmapDrawable gives back its own bitmap, the same instance, with no copy made.
		assertSame(own, FileOperations.drawableToBitmap(new BitmapDrawable(null, own)));

		// A ColorDrawable has no intrinsic size, and the helper still returns a 1 by 1 bitmap.
		Bitmap unsized = FileOperations.drawableToBitmap(new ColorDrawable(Color.RED));
		assertEquals(1, unsized.getWidth());
		assertEquals(1, unsized.getHeight());

		ColorDrawable bounded = new ColorDrawable(Color.RED);
		bounded.setBounds(0, 0, 5, 3);
		// Once bounds are set, the bitmap takes their 5 by 3 size.
		Bitmap drawn = FileOperations.drawableToBitmap(bounded);
		assertEquals(5, drawn.getWidth());
		assertEquals(3, drawn.getHeight());
	}

	@Test
	public void cellsCarryTextAndImageIntoATable() throws Exception {
		File file = new File(folder.getRoot(), "cells.pdf");
		Document document = new Document();
		PdfWriter.getInstance(document, new FileOutputStream(file));
		document.open();
		PdfPTable table = new PdfPTable(2);
		table.addCell(PDF_cells.createTextCell("Cell text"));
		// A raw 1 by 1 image with three 8-bit components, so the data holds 1 × 1 × 3 = 3 bytes.
		table.addCell(PDF_cells.createImageCell(Image.getInstance(1, 1, 3, 8,
				new byte[] { (byte) 255, 0, 0 })));
		document.add(table);
		document.close();

		PdfReader reader = new PdfReader(file.getPath());
		assertTrue(PdfTextExtractor.getTextFromPage(reader, 1).contains("Cell text"));
		// A one-element array, so the anonymous strategy can increment a count that the test reads
		// afterwards.
		final int[] images = { 0 };
		new PdfReaderContentParser(reader).processContent(1, new SimpleTextExtractionStrategy() {
			@Override
			public void renderImage(ImageRenderInfo info) {
				images[0]++;
			}
		});
		// Exactly one image is drawn on page 1: the one from the image cell.
		assertEquals(1, images[0]);
	}
}
