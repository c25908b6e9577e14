/*
 * Static factories for iText table cells, one holding an image and one holding a borderless,
 * bottom-aligned text paragraph.
 */
package com.vellezo;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;

import java.io.IOException;

public class PDF_cells {

	public static PdfPCell createImageCell(Image img)
			throws DocumentException, IOException {
		// Passing true makes iText scale the image to fit the cell.
		return new PdfPCell(img, true);
	}

	public static PdfPCell createTextCell(String text) throws DocumentException,
			IOException {
		PdfPCell cell = new PdfPCell(new Phrase("HEADER",
				FontFactory.getFont("Helvetica", 18)));

		Paragraph p = new Paragraph(text);
		p.setAlignment(Element.ALIGN_BOTTOM);
		// Adding an element puts the cell in composite mode, where its content is laid out from
		// added elements.
		cell.addElement(p);
		cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
		cell.setBorder(Rectangle.NO_BORDER);
		return cell;
	}


}
