/*
 * Starts a MIDlet with three screens (a request list, a menu and a scrolling text canvas) and
 * switches between them by command. startApp fills the request list through a bq and schedules a
 * timer task that calls its expireItems. It then builds menu entries with br, adds them to the
 * menu in three passes, and gives every screen the same three commands with this object as
 * listener. commandAction picks the next screen by command label, and destroyApp cancels the
 * timer.
 */
package galaxy;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import unnamed.Catalog;
import unnamed.ItemList;
import unnamed.Request;

/**
 * The library's example: three screens, Requests, Menu and Text, chosen by commands.
 */
public final class Example extends MIDlet implements CommandListener
{
  private final ItemList requestList = new ItemList();
  private final ItemList menu = new ItemList();
  private final Canvas text = new TextScreen();
  /**
   * One timer serves the whole MIDlet, and only destroyApp cancels it, so its task keeps running
   * while the app is paused.
   */
  private final Timer timer = new Timer();

  protected final void startApp()
  {
    final bq requests = new bq(requestList);
    requests.add(new Request(1, "Anna"), 1);
    requests.add(new Request(2, "Boris"), 2);
    requests.add(new Request(3, "Clan"), 3);
    // The first run comes after 1000 ms and then every 1000 ms on the timer's own thread; requests
    // is final so the anonymous task can capture it.
    timer.schedule(new TimerTask()
    {
      public void run()
      {
        requests.expireItems();
      }
    }, 1000, 1000);

    Vector entries = new Vector();
    br.create(1, "5 gift 255 1 x 3", "Gift", entries);
    br.create(1, "5 ab 2 4 29 1", "Item", entries);
    br.create(1, "5 10 0 0", "Settings", entries);
    br.create(7, "6 12 0 4 29 2 a b 0 2", "Sword", entries);
    br.create(7, "6 13 16711680 5 x 0 1", "Shield", entries);
    Catalog.setName(7, "Hero");
    menu.setTitle("Menu");
    br.addEntries(menu, -1, "#5", entries, false);
    br.addOwnedEntries(menu, entries, 7, new int[] {0, 0, 12, 13}, 1);
    br.addMaskedEntries(menu, entries, 7, new int[] {13}, 1);

    Displayable[] screens = {requestList, menu, text};
    String[] labels = {"Requests", "Menu", "Text"};
    // Each screen gets its own Command objects for all three labels, with priorities 1 to 3 in
    // label order, so every screen can be reached from every other.
    for (int i = 0; i < screens.length; i++)
    {
      for (int j = 0; j < labels.length; j++)
        screens[i].addCommand(new Command(labels[j], Command.SCREEN, j + 1));
      screens[i].setCommandListener(this);
    }
    Display.getDisplay(this).setCurrent(requestList);
  }

  public final void commandAction(Command pCommand, Displayable pScreen)
  {
    String label = pCommand.getLabel();
    // Any label other than Menu or Text, Requests included, falls back to the request list.
    Displayable next = requestList;
    if (label.equals("Menu")) {
      next = menu;
    } else if (label.equals("Text")) {
      next = text;
    }
    Display.getDisplay(this).setCurrent(next);
  }

  protected final void pauseApp()
  {
  }

  protected final void destroyApp(boolean pUnconditional)
  {
    timer.cancel();
  }

  /** A bs block with a vertical bar beside it and a horizontal one below. */
  private static final class TextScreen extends Canvas
  {
    private final bs block = new bs(200);
    private final bt vertical = new bt(2);
    private final bt horizontal = new bt(1);

    // the block shows through a view 80 px high and as wide as the screen allows
    private final int viewWidth = getWidth() - 12;
    private final int viewHeight = 80;

    TextScreen()
    {
      block.setText("A text block lays its words out in rows of a fixed width, and each new text "
        + "goes on where the last one stopped. ", 1);
      block.setText("This second text is in italics and continues on the row that the first left "
        + "unfinished, cutting only words too long for a row: Supercalifragilisticexpialidocious.", 2);
      // Both bars sit 2 px outside the view, which is 12 px narrower than the canvas.
      vertical.setBounds(viewWidth + 2, 0, viewHeight);
      vertical.setRange(viewHeight, block.getHeight());
      horizontal.setBounds(0, viewHeight + 2, viewWidth);
      horizontal.setRange(viewWidth, 200);
    }

    protected final void paint(Graphics g)
    {
      g.setColor(0xFFFFFF);
      g.fillRect(0, 0, getWidth(), getHeight());
      // The clip keeps the block inside the view; it is widened again before the bars are drawn,
      // because they lie outside the view.
      g.setClip(0, 0, viewWidth, viewHeight);
      block.paint(g, horizontal.getOffset(), vertical.getOffset());
      g.setClip(0, 0, getWidth(), getHeight());
      vertical.paint(g);
      horizontal.paint(g);
    }

    protected final void keyPressed(int pKeyCode)
    {
      int action = getGameAction(pKeyCode);
      if ((action == UP) || (action == DOWN)) {
        // Each press moves a bar by 10 (negative for UP and LEFT); other keys only repaint.
        vertical.scrollBy((action == UP) ? -10 : 10, false);
      } else if ((action == LEFT) || (action == RIGHT)) {
        horizontal.scrollBy((action == LEFT) ? -10 : 10, false);
      }
      repaint();
    }
  }
}
