// Stand-in for the Compose UI renderer (AndroidComposeView): builds Android views from the plain
// node tree after each composition. Column, row and lazy list become LinearLayouts, box a
// FrameLayout; text, buttons, radio buttons, switches, checkboxes, text fields and progress
// become the platform widgets, whose listeners call the node's callbacks. A node keeps its view
// between compositions, so a view found by a test stays the one shown.
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

public final class NodeViews {
    private NodeViews() {
    }

    /** Shows the children of root inside frame. */
    public static void render(ViewState.Node root, ViewGroup frame) {
        root.view = frame;
        root.content = frame;
        ArrayList<View> views = new ArrayList<>();
        for (ViewState.Node child : root.children) {
            views.add(build(child, frame.getContext()));
        }
        setChildren(root, frame, views);
    }

    private static int px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    private static boolean isContainer(int kind) {
        return kind == ViewState.Node.BOX || kind == ViewState.Node.COLUMN || kind == ViewState.Node.ROW || kind == ViewState.Node.LIST;
    }

    private static View create(ViewState.Node node, Context context, boolean scroll) {
        switch (node.kind) {
            case ViewState.Node.COLUMN:
            case ViewState.Node.LIST:
            case ViewState.Node.ROW: {
                LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(node.kind == ViewState.Node.ROW ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
                node.content = layout;
                if (scroll) {
                    // The scroll direction comes from the node kind, not from
                    // ModifierChain.Scroll.vertical: a row scrolls sideways and every other
                    // container, boxes included, scrolls up and down. Compose instead scrolls in
                    // the direction of the modifier used, so a horizontalScroll on a column
                    // scrolls vertically here.
                    ViewGroup scroller = node.kind == ViewState.Node.ROW ? new HorizontalScrollView(context) : new ScrollView(context);
                    scroller.addView(layout);
                    return scroller;
                }
                return layout;
            }
            case ViewState.Node.TEXT:
                return new TextView(context);
            case ViewState.Node.BUTTON:
                return new Button(context);
            case ViewState.Node.RADIO:
                return new RadioButton(context);
            case ViewState.Node.SWITCH:
                return new Switch(context);
            case ViewState.Node.CHECKBOX:
                return new CheckBox(context);
            case ViewState.Node.FIELD: {
                final EditText field = new EditText(context);
                final ViewState.Node fieldNode = node;
                field.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (field.getTag(R_UPDATING) == null) {
                            ViewState.call1(fieldNode.onValueChange, s.toString());
                        }
                    }
                });
                return field;
            }
            case ViewState.Node.PROGRESS:
                return node.progress >= 0.0f ? new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal) : new ProgressBar(context);
            case ViewState.Node.ICON:
                return new ImageView(context);
            case ViewState.Node.DIVIDER:
            case ViewState.Node.SPACER:
                return new View(context);
            default: {
                FrameLayout box = new FrameLayout(context);
                node.content = box;
                if (scroll) {
                    ScrollView scroller = new ScrollView(context);
                    scroller.addView(box);
                    return scroller;
                }
                return box;
            }
        }
    }

    private static final int R_UPDATING = 0x7f0f0001;
    private static final int R_KIND = 0x7f0f0002;

    /** Builds or updates the view of node and of its children. */
    public static View build(final ViewState.Node node, Context context) {
        List<AlignmentModifierSpec> elements = ModifierChain.elementsOf(node.modifier);
        boolean scroll = false;
        ModifierChain.Click click = null;
        float[] padding = null;
        Object tag = null;
        for (AlignmentModifierSpec element : elements) {
            if (element instanceof ModifierChain.Scroll) {
                scroll = true;
            } else if (element instanceof ModifierChain.Click) {
                click = (ModifierChain.Click)element;
            } else if (element instanceof ModifierChain.Padding) {
                ModifierChain.Padding p = (ModifierChain.Padding)element;
                if (padding == null) {
                    padding = new float[4];
                }
                padding[0] += p.start;
                padding[1] += p.top;
                padding[2] += p.end;
                padding[3] += p.bottom;
            } else if (element instanceof ModifierChain.Tag) {
                tag = ((ModifierChain.Tag)element).tag;
            }
        }
        String key = node.kind + (scroll ? "s" : "") + (node.kind == ViewState.Node.PROGRESS && node.progress >= 0.0f ? "d" : "");
        View view = node.view;
        if (view == null || !key.equals(view.getTag(R_KIND))) {
            view = create(node, context, scroll);
            view.setTag(R_KIND, key);
            node.view = view;
        }
        if (tag != null) {
            view.setTag(tag);
        }
        View inner = node.content != null && isContainer(node.kind) ? node.content : view;
        if (padding != null) {
            inner.setPadding(px(context, padding[0]), px(context, padding[1]), px(context, padding[2]), px(context, padding[3]));
        }
        inner.setEnabled(node.enabled);
        switch (node.kind) {
            case ViewState.Node.TEXT: {
                TextView text = (TextView)view;
                text.setText(node.text);
                // Compose colours keep ARGB in the high 32 bits; some stand-ins keep it in the low ones
                int argb = (node.color >>> 32) != 0 ? (int)(node.color >>> 32) : (int)node.color;
                // A colour whose alpha is zero, such as Color.Transparent, is not applied, so the
                // TextView keeps its default colour and the text stays visible. Compose would draw
                // such text invisible.
                if ((argb >>> 24) != 0) {
                    text.setTextColor(argb);
                }
                break;
            }
            case ViewState.Node.BUTTON: {
                Button button = (Button)view;
                String label = node.text != null ? node.text : node.allText();
                button.setText(label);
                button.setContentDescription(node.label != null ? node.label : label);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewState.call0(node.onClick);
                    }
                });
                break;
            }
            case ViewState.Node.RADIO:
            case ViewState.Node.SWITCH:
            case ViewState.Node.CHECKBOX: {
                final android.widget.CompoundButton toggle = (android.widget.CompoundButton)view;
                toggle.setChecked(node.checked);
                if (node.text != null) {
                    toggle.setText(node.text);
                }
                toggle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean now = toggle.isChecked();
                        // the state decides: the view shows the node's value until it recomposes
                        toggle.setChecked(node.checked);
                        if (node.onValueChange != null) {
                            ViewState.call1(node.onValueChange, now);
                        } else {
                            ViewState.call0(node.onClick);
                        }
                    }
                });
                break;
            }
            case ViewState.Node.FIELD: {
                EditText field = (EditText)view;
                String value = node.text == null ? "" : node.text;
                if (!value.equals(field.getText().toString())) {
                    field.setTag(R_UPDATING, Boolean.TRUE);
                    field.setText(value);
                    // Whenever the node's text differs from what the field shows, for example
                    // after the state transformed the typed input, the cursor jumps to the end.
                    // Compose's TextField keeps its selection in that case.
                    field.setSelection(value.length());
                    field.setTag(R_UPDATING, null);
                }
                if (node.label != null) {
                    field.setHint(node.label);
                }
                break;
            }
            case ViewState.Node.PROGRESS: {
                if (node.progress >= 0.0f) {
                    ((ProgressBar)view).setProgress(Math.round(node.progress * 100.0f));
                }
                break;
            }
            case ViewState.Node.ICON: {
                view.setContentDescription(node.text);
                break;
            }
            case ViewState.Node.DIVIDER: {
                // Every divider gets this one fixed colour, and setChildren gives it full width
                // and a 1dp height. Compose's divider takes its thickness and colour as
                // parameters.
                view.setBackgroundColor(0x1F000000);
                break;
            }
            default:
                break;
        }
        if (click != null) {
            final ModifierChain.Click c = click;
            view.setClickable(true);
            view.setOnClickListener(c.onClick == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (c.enabled) {
                        ViewState.call0(c.onClick);
                    }
                }
            });
            if (c.onLongClick != null) {
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (c.enabled) {
                            ViewState.call0(c.onLongClick);
                        }
                        return true;
                    }
                });
            }
        }
        if (isContainer(node.kind)) {
            ArrayList<View> views = new ArrayList<>();
            for (ViewState.Node child : node.children) {
                views.add(build(child, context));
            }
            setChildren(node, node.content, views);
        } else if (!node.children.isEmpty() && node.kind != ViewState.Node.BUTTON) {
            // a widget node with content (e.g. an icon inside a toggle): its texts become its label
            String label = node.allText();
            if (view instanceof TextView && node.text == null && label.length() > 0) {
                ((TextView)view).setText(label);
            }
        }
        return view;
    }

    private static void setChildren(ViewState.Node node, ViewGroup group, List<View> views) {
        boolean same = group.getChildCount() == views.size();
        for (int i = 0; same && i < views.size(); i++) {
            same = group.getChildAt(i) == views.get(i);
        }
        if (!same) {
            group.removeAllViews();
            for (View view : views) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup)view.getParent()).removeView(view);
                }
                group.addView(view);
            }
        }
        float spacing = 0.0f;
        Object alignment = null;
        if (node.measurePolicy instanceof ColumnMeasure) {
            ColumnMeasure column = (ColumnMeasure)node.measurePolicy;
            spacing = column.arrangement instanceof VerticalArrangement ? ((VerticalArrangement)column.arrangement).spacing() : 0.0f;
            alignment = column.alignment;
        } else if (node.measurePolicy instanceof RowMeasure) {
            RowMeasure row = (RowMeasure)node.measurePolicy;
            spacing = row.arrangement instanceof VerticalArrangement ? ((VerticalArrangement)row.arrangement).spacing() : 0.0f;
            alignment = row.alignment;
        } else if (node.measurePolicy instanceof BoxSpec) {
            alignment = ((BoxSpec)node.measurePolicy).alignment;
        }
        Context context = group.getContext();
        for (int i = 0; i < views.size(); i++) {
            ViewState.Node child = node.children.get(i);
            View view = views.get(i);
            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            float weight = 0.0f;
            for (AlignmentModifierSpec element : ModifierChain.elementsOf(child.modifier)) {
                if (element instanceof FillModifier) {
                    if (((FillModifier)element).width) {
                        width = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    if (((FillModifier)element).height) {
                        height = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                } else if (element instanceof WeightModifier) {
                    weight = ((WeightModifier)element).weight;
                }
            }
            if (child.kind == ViewState.Node.DIVIDER) {
                width = ViewGroup.LayoutParams.MATCH_PARENT;
                height = Math.max(1, px(context, 1.0f));
            }
            if (group instanceof LinearLayout) {
                boolean vertical = ((LinearLayout)group).getOrientation() == LinearLayout.VERTICAL;
                if (weight > 0.0f) {
                    if (vertical) {
                        height = 0;
                    } else {
                        width = 0;
                    }
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height, weight);
                if (i > 0 && spacing > 0.0f) {
                    if (vertical) {
                        params.topMargin = px(context, spacing);
                    } else {
                        params.leftMargin = px(context, spacing);
                    }
                }
                if (vertical && alignment instanceof HorizontalAlignment) {
                    params.gravity = gravity(((HorizontalAlignment)alignment).horizontalBias(), true);
                } else if (!vertical && alignment instanceof VerticalAlignment) {
                    params.gravity = gravity(((VerticalAlignment)alignment).verticalBias(), false);
                }
                view.setLayoutParams(params);
            } else {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                int g = Gravity.TOP | Gravity.START;
                if (alignment instanceof HorizontalAlignment || alignment instanceof VerticalAlignment) {
                    g = 0;
                    g |= alignment instanceof HorizontalAlignment ? gravity(((HorizontalAlignment)alignment).horizontalBias(), true) : Gravity.START;
                    g |= alignment instanceof VerticalAlignment ? gravity(((VerticalAlignment)alignment).verticalBias(), false) : Gravity.TOP;
                }
                params.gravity = g;
                view.setLayoutParams(params);
            }
        }
    }

    private static int gravity(float bias, boolean horizontal) {
        // Only the sign of bias counts, so 0.5 snaps to END just like 1. Compose's BiasAlignment
        // places a child part of the way across, three quarters of the free space for 0.5, since
        // (1 + 0.5) / 2 = 0.75.
        if (bias < 0.0f) {
            return horizontal ? Gravity.START : Gravity.TOP;
        }
        if (bias > 0.0f) {
            return horizontal ? Gravity.END : Gravity.BOTTOM;
        }
        return horizontal ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER_VERTICAL;
    }
}
