/*
 * Lays text out in TextRow lines of a fixed pixel width and paints them one line height apart.
 * setText appends: it first fills the rest of the last row, then wraps what is left at full width,
 * one row per wrapped line, and updates the height. The line height is taken once from the first
 * format used, and show and hide only switch the highlight passed to each row's paint.
 */
package galaxy;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

import unnamed.FontUtil;
import unnamed.TextMetrics;
import unnamed.TextRow;

public final class bs { private Vector rows = new Vector();
	private boolean highlighted; private int width; private int height; private int lineHeight; private String title;
	
	static {
		MultiME.classLoaded("galaxy.bs");
	}
	
	public bs(int pWidth) { width = pWidth;
	}
	
	public final void setText(String pText, int pFormat) {
		// Maps the caller's format to a font format: 1 gives 2, 2 gives 3 and any other value 0;
		// the caller's own value still goes to each row.
		int format = 0;
		if (pFormat == 1) {
			format = 2;
		} else if (pFormat == 2) {
			format = 3;
		}
		TextRow row = null;
		
		if (!rows.isEmpty()) {
			row = (TextRow)rows.lastElement();
		}
		
		if (row == null) {
			row = addRow();
		}
		int remainingWidth;
		// a nearly full row is not continued
		if ((remainingWidth = row.getRemainingWidth()) < 15) {
			row = addRow();
			remainingWidth = width;
		}
		
		// fill the rest of a started row first
		if (remainingWidth < width)
		{
			String[] lines;
			String head;
			if ((lines = FontUtil.wrap(pText, remainingWidth, 1, format)) != null) {
				head = lines[0];
			} else {
				head = "";
			}
			row.addText(head, format, FontUtil.stringWidth(head, format), pFormat);
			
			// Cuts off what the head line took; subtracting TextMetrics.getSuffixLength keeps that
			// many trailing characters of the head in the remaining text.
			pText = pText.substring(head.length() - TextMetrics.getSuffixLength());
			
			if (pText.length() > 0) {
				row = addRow();
			}
		}
		
		if (pText.length() > 0)
		{
			// No line limit here; the first wrapped line goes onto the current row, which has its
			// full width free at this point.
			String[] lines = FontUtil.wrap(pText, width, -1, format);
			for (int i = 0; i < lines.length; i++) {
				if (i > 0) {
					row = addRow();
				}
				
				row.addText(lines[i], format, FontUtil.stringWidth(lines[i], format), pFormat);
			}
			
		}
		
		if (lineHeight == 0) {
			lineHeight = FontUtil.getLineHeight(format);
		}
		
		// For example 3 rows with a line height of 12 give 3 * 12 + 2 = 38.
		height = (rows.size() * lineHeight + 2);
	}
	
	private TextRow addRow() {
		TextRow row = new TextRow(0, width, 0);
		rows.addElement(row);
		return row;
	}
	

	public final void paint(Graphics g, int x, int y)
	{
		int dy = y;
		for (int i = 0; i < rows.size(); i++) {
			TextRow row = (TextRow)rows.elementAt(i);
			// Each row is painted with the shared highlight flag and the resource text colour.
			row.paint(g, x, dy, highlighted, Resources.textColor);
			dy += lineHeight;
		}
	}
	

	public final void show() {
		highlighted = true;
	}

	public final void hide() {
		highlighted = false;
	}
	

	public final void setTitle(String pTitle)
	{
		title = pTitle;
	}
	
	public final String getTitle()
	{
		return title;
	}
	

	public final int getHeight()
	{
		return height;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("galaxy.bs");
	}

	public static void staticSuperCleaningRoutine() {}
}
