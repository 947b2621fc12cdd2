/*
 * Lays out children in wrapping lines: rows when orientation is 0, columns otherwise. onMeasure
 * does all the placement work. It measures each child, decides where each line breaks, and stores
 * each child's top-left corner in its FlowLayout.LayoutParams. onLayout only copies those stored
 * corners, so it depends on a measure pass having run first. Spacing comes from a child's own
 * layout attributes when set, else from the container defaults, and maxLines caps how many lines
 * are used. An optional debug mode draws spacing arrows and line-break marks over each child.
 */
package com.brarofen.mariosdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.mariosdk.utils.ResourceUtil;

public class FlowLayout extends ViewGroup {

  /**
   * Default gaps in pixels after each child on each axis, used when the child's LayoutParams leave
   * that gap unset.
   */
  private int horizontalSpacing = 0;
  private int verticalSpacing = 0;
  /**
   * 0 flows children left to right in rows; any other value flows them top to bottom in columns.
   */
  private int orientation = 0;
  /**
   * Upper bound on the number of lines; 0 means no limit.
   */
  private int maxLines = 0;
  /**
   * When true, drawChild overlays spacing arrows and new-line marks on every child.
   */
  private boolean debugDraw = false;

  public FlowLayout(Context context) {
    super(context);
    parseAttributes(context, null);
  }

  public FlowLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    parseAttributes(context, attrs);
  }

  public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    parseAttributes(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Space available inside the padding; under an UNSPECIFIED spec it is not treated as a limit,
    // because line breaks below check the mode.
    int sizeWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
    int sizeHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
    int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
    int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

    int size;
    int mode;
    // Picks the axis that lines grow along: width for rows, height for columns.
    if (orientation == 0) {
      size = sizeWidth;
      mode = modeWidth;
    } else {
      size = sizeHeight;
      mode = modeHeight;
    }

    // Running state for the current line: lineLengthWithSpacing is where the next child would
    // start, lineThicknessWithSpacing is the line's cross size plus its trailing gap, and
    // prevLinePosition is the cross offset where the current line begins.
    int lineThicknessWithSpacing = 0;
    int lineThickness = 0;
    int lineLengthWithSpacing = 0;
    int lines = 1;
    int prevLinePosition = 0;
    // Content extent along and across lines, excluding padding and the trailing gaps.
    int controlMaxLength = 0;
    int controlMaxThickness = 0;

    for (int i = 0, c = getChildCount(); i < c; i++) {
      View child = getChildAt(i);
      // GONE children take no space and keep whatever position they last had.
      if (child.getVisibility() == View.GONE) {
        continue;
      }

      LayoutParams lp = (LayoutParams) child.getLayoutParams();

      // The child's size is measured based on the size and mode of the
      // container and on the size of the child.
      int childWidthSpec = MeasureSpec.makeMeasureSpec(sizeWidth,
          (modeWidth == MeasureSpec.EXACTLY) ? MeasureSpec.AT_MOST : modeWidth);
      int childHeightSpec = MeasureSpec.makeMeasureSpec(sizeHeight,
          (modeHeight == MeasureSpec.EXACTLY) ? MeasureSpec.AT_MOST : modeHeight);

      // Only a fixed pixel size overrides the relaxed spec. MATCH_PARENT is measured the same way
      // as WRAP_CONTENT, against the bound from the parent.
      if (lp.width != LayoutParams.MATCH_PARENT && lp.width != LayoutParams.WRAP_CONTENT) {
        childWidthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
      }
      if (lp.height != LayoutParams.MATCH_PARENT && lp.height != LayoutParams.WRAP_CONTENT) {
        childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
      }
      child.measure(childWidthSpec, childHeightSpec);

      int hs = getHorizontalSpacing(lp);
      int vs = getVerticalSpacing(lp);
      int childWidth = child.getMeasuredWidth();
      int childHeight = child.getMeasuredHeight();

      // Length runs along the line, thickness across it.
      int childLength;
      int childThickness;
      int spacingLength;
      int spacingThickness;
      if (orientation == 0) {
        childLength = childWidth;
        childThickness = childHeight;
        spacingLength = hs;
        spacingThickness = vs;
      } else {
        childLength = childHeight;
        childThickness = childWidth;
        spacingLength = vs;
        spacingThickness = hs;
      }

      // lineLength is this child's far edge without its trailing gap. With a 10 px gap and widths
      // 50 then 60: the first child gives 50 (next start 60), and the second gives 120 (next start
      // 130).
      int lineLength = lineLengthWithSpacing + childLength;
      lineLengthWithSpacing = lineLength + spacingLength;

      // A child starts a new line when it asks for one or does not fit into a bounded line.
      boolean newLine = lp.newLine || (mode != MeasureSpec.UNSPECIFIED && lineLength > size);
      int thicknessWithSpacing;
      // A break is honoured only while lines < maxLines. lines counts the current line and starts
      // at 1, so maxLines 2 allows exactly one break.
      if (newLine && (maxLines == 0 || lines < maxLines)) {
        // The child opens the new line, so the running length and thickness restart from this
        // child alone.
        lineLengthWithSpacing = childLength + spacingLength;
        lineLength = childLength;
        thicknessWithSpacing = childThickness + spacingThickness;
        lineThickness = childThickness;
        lines++;
        // Moves past the finished line by its thickness plus its gap.
        prevLinePosition += lineThicknessWithSpacing;
      } else {
        if (newLine) {
          // No more lines allowed, so the child is placed offstage.
          lp.setPosition(Integer.MAX_VALUE, Integer.MAX_VALUE);
          // Skipping here also keeps the child out of the extent totals.
          continue;
        }
        // Same line: keep the thickness accumulated so far.
        thicknessWithSpacing = lineThicknessWithSpacing;
      }
      // The thickest child plus its gap decides where the next line starts. For example, heights
      // 40 and 55 with an 8 px gap give 63.
      lineThicknessWithSpacing = Math.max(thicknessWithSpacing, spacingThickness + childThickness);
      lineThickness = Math.max(lineThickness, childThickness);

      int px;
      int py;
      if (orientation == 0) {
        // Subtracting the child's length from its far edge gives its start. In the earlier
        // example, the second child starts at 120 - 60 = 60 past the left padding, or at 0 if a
        // width of 100 forced it onto a new line.
        px = getPaddingLeft() + lineLength - childLength;
        py = getPaddingTop() + prevLinePosition;
      } else {
        px = getPaddingLeft() + prevLinePosition;
        py = getPaddingTop() + lineLength - childHeight;
      }

      lp.setPosition(px, py);

      controlMaxLength = Math.max(controlMaxLength, lineLength);
      // Assigned, not maxed: lines only move forward, so the line of the last placed child gives
      // the far edge.
      controlMaxThickness = prevLinePosition + lineThickness;
    }

    // resolveSize keeps the result within the parent's spec, so an EXACTLY spec wins over the
    // content size plus the padding.
    int paddingWidth = getPaddingLeft() + getPaddingRight();
    int paddingHeight = getPaddingTop() + getPaddingBottom();
    if (orientation == 0) {
      setMeasuredDimension(resolveSize(controlMaxLength + paddingWidth, widthMeasureSpec),
          resolveSize(controlMaxThickness + paddingHeight, heightMeasureSpec));
    } else {
      setMeasuredDimension(resolveSize(controlMaxThickness + paddingWidth, widthMeasureSpec),
          resolveSize(controlMaxLength + paddingHeight, heightMeasureSpec));
    }
  }

  /**
   * A per-child value wins whenever it differs from the -1 sentinel.
   */
  private int getVerticalSpacing(LayoutParams lp) {
    return (lp.hasVerticalSpacing()) ? lp.verticalSpacing : verticalSpacing;
  }

  private int getHorizontalSpacing(LayoutParams lp) {
    return (lp.hasHorizontalSpacing()) ? lp.horizontalSpacing : horizontalSpacing;
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    // Places every child, GONE ones included, at the corner stored during onMeasure, sized by its
    // measured width and height.
    int w, h;
    LayoutParams lp;
    for (int i = 0, c = getChildCount(); i < c; i++) {
      View child = getChildAt(i);
      lp = (LayoutParams) child.getLayoutParams();
      w = child.getMeasuredWidth();
      h = child.getMeasuredHeight();
      child.layout(lp.positionX, lp.positionY, lp.positionX + w, lp.positionY + h);
    }
  }

  @Override
  protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
    // The child is drawn first so that the debug marks land on top of it.
    boolean retValue = super.drawChild(canvas, child, drawingTime);
    drawDebugLines(canvas, child);
    return retValue;
  }

  @Override
  protected boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
    // Returning false makes ViewGroup convert foreign params through
    // generateLayoutParams(ViewGroup.LayoutParams). That keeps the casts in measure and layout
    // valid for added children.
    return (layoutParams instanceof LayoutParams);
  }

  @Override
  protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
    return createDefaultLayoutParams();
  }

  /**
   * Subclasses can override this and the other create/copy hooks to supply their own params.
   */
  protected LayoutParams createDefaultLayoutParams() {
    return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
  }

  @Override
  public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
    return createLayoutParams(attrs);
  }

  public LayoutParams createLayoutParams(AttributeSet attrs) {
    return new LayoutParams(getContext(), attrs);
  }

  @Override
  protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
    return copyLayoutParams(p);
  }

  /**
   * The ViewGroup.LayoutParams copy constructor carries only width and height, so spacing and
   * newLine start at their defaults.
   */
  protected LayoutParams copyLayoutParams(ViewGroup.LayoutParams p) {
    return new LayoutParams(p);
  }

  private void parseAttributes(Context context, AttributeSet attrs) {
    // Attribute ids are resolved by name at run time; the indexes read below follow the order of
    // this array.
    TypedArray a = context.obtainStyledAttributes(attrs, new int[] {
        ResourceUtil.getAttrId("horizontalSpacing"),
        ResourceUtil.getAttrId("verticalSpacing"),
        ResourceUtil.getAttrId("orientation"),
        ResourceUtil.getAttrId("debugDraw"),
        ResourceUtil.getAttrId("maxLines")}, 0, 0);
    try {
      horizontalSpacing = a.getDimensionPixelSize(0, 0);
      verticalSpacing = a.getDimensionPixelSize(1, 0);
      orientation = a.getInteger(2, 0);
      debugDraw = a.getBoolean(3, false);
      maxLines = a.getInteger(4, 0);
    } finally {
      // Recycling in finally releases the array even if a read throws.
      a.recycle();
    }
  }

  /**
   * For one child, draws an arrow across its trailing horizontal gap and another down its trailing
   * vertical gap. One paint is used for per-child spacing and another for the container default. A
   * short bar marks the leading edge when the child forces a new line.
   */
  private void drawDebugLines(Canvas canvas, View child) {
    if (!debugDraw) {
      return;
    }
    // The three paints are created again on every call.
    Paint debugPaint = createDebugPaint(0xFFFFFF00);
    Paint debugPaint2 = createDebugPaint(0xFF00FF00);
    Paint debugPaint3 = createDebugPaint(0xFFFF0000);
    LayoutParams lp = (LayoutParams) child.getLayoutParams();

    // An unset per-child value is -1, which fails > 0, so the container default is drawn instead.
    if (lp.horizontalSpacing > 0) {
      float x = child.getRight();
      float y = child.getTop() + child.getHeight() / 2.0f;
      canvas.drawLine(x, y, x + lp.horizontalSpacing, y, debugPaint);
      // Two 4 px strokes converging on the gap's end form the arrowhead.
      canvas.drawLine(x + lp.horizontalSpacing - 4.0f, y - 4.0f, x + lp.horizontalSpacing, y, debugPaint);
      canvas.drawLine(x + lp.horizontalSpacing - 4.0f, y + 4.0f, x + lp.horizontalSpacing, y, debugPaint);
    } else if (horizontalSpacing > 0) {
      float x = child.getRight();
      float y = child.getTop() + child.getHeight() / 2.0f;
      canvas.drawLine(x, y, x + horizontalSpacing, y, debugPaint2);
      canvas.drawLine(x + horizontalSpacing - 4.0f, y - 4.0f, x + horizontalSpacing, y, debugPaint2);
      canvas.drawLine(x + horizontalSpacing - 4.0f, y + 4.0f, x + horizontalSpacing, y, debugPaint2);
    }

    if (lp.verticalSpacing > 0) {
      float x = child.getLeft() + child.getWidth() / 2.0f;
      float y = child.getBottom();
      canvas.drawLine(x, y, x, y + lp.verticalSpacing, debugPaint);
      canvas.drawLine(x - 4.0f, y + lp.verticalSpacing - 4.0f, x, y + lp.verticalSpacing, debugPaint);
      canvas.drawLine(x + 4.0f, y + lp.verticalSpacing - 4.0f, x, y + lp.verticalSpacing, debugPaint);
    } else if (verticalSpacing > 0) {
      float x = child.getLeft() + child.getWidth() / 2.0f;
      float y = child.getBottom();
      canvas.drawLine(x, y, x, y + verticalSpacing, debugPaint2);
      canvas.drawLine(x - 4.0f, y + verticalSpacing - 4.0f, x, y + verticalSpacing, debugPaint2);
      canvas.drawLine(x + 4.0f, y + verticalSpacing - 4.0f, x, y + verticalSpacing, debugPaint2);
    }

    if (lp.newLine) {
      // The bar crosses the edge where the line starts: vertical for rows, horizontal for columns.
      if (orientation == 0) {
        float x = child.getLeft();
        float y = child.getTop() + child.getHeight() / 2.0f;
        canvas.drawLine(x, y - 6, x, y + 6, debugPaint3);
      } else {
        float x = child.getLeft() + child.getWidth() / 2.0f;
        float y = child.getTop();
        canvas.drawLine(x - 6, y, x + 6, y, debugPaint3);
      }
    }
  }

  private Paint createDebugPaint(int color) {
    Paint debugPaint = new Paint();
    debugPaint.setAntiAlias(true);
    debugPaint.setColor(color);
    debugPaint.setStrokeWidth(2.0f);
    return debugPaint;
  }

  /**
   * Per-child settings read from layout_ attributes, plus the corner computed by onMeasure.
   */
  public static class LayoutParams extends ViewGroup.LayoutParams {
    /**
     * -1 marks a spacing the child did not set; a dimension resolving to exactly -1 reads as unset
     * too.
     */
    private static int UNSPECIFIED = -1;

    private int horizontalSpacing = UNSPECIFIED;
    private int verticalSpacing = UNSPECIFIED;
    private boolean newLine = false;
    /**
     * Written by onMeasure and read by onLayout; never set from attributes.
     */
    private int positionX;
    private int positionY;

    public LayoutParams(int w, int h) {
      super(w, h);
    }

    public LayoutParams(Context context, AttributeSet attrs) {
      super(context, attrs);
      parseAttributes(context, attrs);
    }

    public LayoutParams(ViewGroup.LayoutParams lp) {
      super(lp);
    }

    public boolean hasHorizontalSpacing() {
      return horizontalSpacing != UNSPECIFIED;
    }

    public boolean hasVerticalSpacing() {
      return verticalSpacing != UNSPECIFIED;
    }

    public void setPosition(int x, int y) {
      positionX = x;
      positionY = y;
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
      TypedArray a = context.obtainStyledAttributes(
          attrs,
          new int[] {
              ResourceUtil.getAttrId("layout_newLine"),
              ResourceUtil.getAttrId("layout_horizontalSpacing"),
              ResourceUtil.getAttrId("layout_verticalSpacing")
              }, 0, 0);
      try {
        newLine = a.getBoolean(0, false);
        // A missing attribute yields the sentinel, so hasHorizontalSpacing and hasVerticalSpacing
        // report false.
        horizontalSpacing = a.getDimensionPixelSize(1, UNSPECIFIED);
        verticalSpacing = a.getDimensionPixelSize(2, UNSPECIFIED);
      } finally {
        a.recycle();
      }
    }

  }
}
