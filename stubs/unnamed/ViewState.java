// Stand-in for the Jetpack Compose runtime Composer (androidx.compose.runtime.Composer), and for
// the plain layout-node tree it emits (androidx.compose.ui.node.LayoutNode).
// Every composition runs every body from the top. Remembered values live in slots keyed by the
// position in the group tree (group keys and call order), so rememberedValue() returns what
// updateRememberedValue stored on the previous run, and Remembered.EMPTY the first time.
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class ViewState {
    /** A plain layout node: what a composable emitted, turned into Android views by NodeViews. */
    public static final class Node {
        public static final int BOX = 0;
        public static final int COLUMN = 1;
        public static final int ROW = 2;
        public static final int LIST = 3;
        public static final int TEXT = 4;
        public static final int BUTTON = 5;
        public static final int RADIO = 6;
        public static final int SWITCH = 7;
        public static final int CHECKBOX = 8;
        public static final int FIELD = 9;
        public static final int PROGRESS = 10;
        public static final int DIVIDER = 11;
        public static final int SPACER = 12;
        public static final int ICON = 13;

        public int kind;
        public Object measurePolicy;
        public AlignmentModifierSpec modifier;
        public LocalsMap locals;
        public int keyHash;
        public final ArrayList<Node> children = new ArrayList<>();
        public String text;
        public String label;
        public boolean enabled = true;
        public boolean checked;
        public float progress = -1.0f;
        public long color;
        public Object style;
        /** Function0 called on click. */
        public Object onClick;
        /** Function1 called with the new value (text or checked state). */
        public Object onValueChange;
        /** The Android view last built for this node, and the group its children go in. */
        public android.view.View view;
        public android.view.ViewGroup content;

        public Node(int kind) {
            this.kind = kind;
        }

        /** The texts of this node and its descendants, in order. */
        public String allText() {
            StringBuilder sb = new StringBuilder();
            if (this.text != null) {
                sb.append(this.text);
            }
            for (Node child : this.children) {
                String t = child.allText();
                if (t.length() > 0) {
                    if (sb.length() > 0) {
                        sb.append(' ');
                    }
                    sb.append(t);
                }
            }
            return sb.toString();
        }

        @Override
        public String toString() {
            return "Node(kind=" + this.kind + ", text=" + this.text + ", children=" + this.children + ")";
        }
    }

    static final class Group {
        final int key;
        final ArrayList<Group> children = new ArrayList<>();
        final ArrayList<Object> slots = new ArrayList<>();
        Node node;

        Group(int key) {
            this.key = key;
        }
    }

    static final class Frame {
        final Group group;
        final boolean isNode;
        final long hash;
        final LocalsMap locals;
        int child;
        int slot;

        Frame(Group group, boolean isNode, long hash, LocalsMap locals) {
            this.group = group;
            this.isNode = isNode;
            this.hash = hash;
            this.locals = locals;
        }
    }

    private static final int NODE_KEY = 125;

    private final Group rootGroup = new Group(0);
    public final Node root = new Node(Node.BOX);
    private final ArrayList<Frame> frames = new ArrayList<>();
    private final ArrayList<Node> nodes = new ArrayList<>();
    private boolean pendingNew;
    private Node pendingNode;

    /** currentCompositeKeyHash; keyHash is the same value under another name. */
    public long compoundKeyHash;
    public long keyHash;
    /** True while the current group is new (createNode is due); isInserting is the same. */
    public boolean inserting;
    public boolean isInserting;

    public ViewState() {
        reset();
    }

    private void reset() {
        this.frames.clear();
        this.nodes.clear();
        this.root.children.clear();
        this.nodes.add(this.root);
        this.frames.add(new Frame(this.rootGroup, false, 0L, LocalsMap.EMPTY));
        setHash(0L);
        setInserting(false);
    }

    private void setHash(long hash) {
        this.compoundKeyHash = hash;
        this.keyHash = hash;
    }

    private void setInserting(boolean inserting) {
        this.inserting = inserting;
        this.isInserting = inserting;
    }

    private Frame top() {
        return this.frames.get(this.frames.size() - 1);
    }

    /** Runs one whole composition of body and leaves the node tree in root. */
    public void compose(Function2<ViewState, Integer, Unit> body) {
        reset();
        body.invoke(this, 1);
        // groups left open by a body are closed here
        while (this.frames.size() > 1) {
            endGroup(false);
        }
        Frame rootFrame = top();
        while (this.rootGroup.children.size() > rootFrame.child) {
            this.rootGroup.children.remove(this.rootGroup.children.size() - 1);
        }
    }

    // ---- groups ----

    private Group enter(int key, boolean isNode) {
        Frame parent = top();
        ArrayList<Group> list = parent.group.children;
        Group group;
        boolean fresh = false;
        // A key matches only at the same child position; a differing key replaces the old group
        // and drops its remembered slots, whereas Compose looks for the key among later siblings
        // and moves that group with its state.
        if (parent.child < list.size() && list.get(parent.child).key == key) {
            group = list.get(parent.child);
        } else {
            group = new Group(key);
            fresh = true;
            if (parent.child < list.size()) {
                list.set(parent.child, group);
            } else {
                list.add(group);
            }
        }
        parent.child++;
        // The hash mixes the parent hash, the key and the 1-based child position, since child was
        // already incremented; for example the first child with key 100 under the root gets
        // (0*31+100)*31+1 = 3101. These values differ from Compose's currentCompositeKeyHash, so
        // they are stable only between runs here.
        long hash = (parent.hash * 31 + key) * 31 + parent.child;
        this.frames.add(new Frame(group, isNode, hash, parent.locals));
        setHash(hash);
        this.pendingNew = fresh;
        return group;
    }

    public void startGroup(int key) {
        enter(key, false);
    }

    public void startReplaceGroup(int key) {
        enter(key, false);
    }

    public ViewState startRestartGroup(int key) {
        enter(key, false);
        return this;
    }

    public void beginGroup(int key) {
        enter(key, false);
    }

    /** Closes the innermost open group; a node group also closes its node. */
    public void endGroup(boolean node) {
        if (this.frames.size() <= 1) {
            return;
        }
        Frame frame = this.frames.remove(this.frames.size() - 1);
        Group group = frame.group;
        // children and slots not reached this time are dropped
        while (group.children.size() > frame.child) {
            group.children.remove(group.children.size() - 1);
        }
        while (group.slots.size() > frame.slot) {
            group.slots.remove(group.slots.size() - 1);
        }
        if (frame.isNode && this.nodes.size() > 1) {
            this.nodes.remove(this.nodes.size() - 1);
        }
        setHash(top().hash);
        setInserting(false);
    }

    public void endReplaceGroup(boolean node) {
        endGroup(node);
    }

    public void endReplaceGroup() {
        endGroup(false);
    }

    public RestartScope endRestartGroup() {
        endGroup(false);
        // Returning null means no body registers a lambda to restart just its own group, unlike
        // Compose, which returns a scope for groups that read state; so only the whole-tree
        // recomposition from setContent ever reruns a body.
        return null;
    }

    public void endNode(boolean node) {
        endGroup(true);
    }

    public void endNode() {
        endGroup(true);
    }

    public void startDefaults() {
    }

    public void endDefaults() {
    }

    /**
     * Always true, so default-argument expressions are recomputed on every run, where Compose
     * reuses them when nothing invalidated them.
     */
    public boolean getDefaultsInvalid() {
        return true;
    }

    /** Every body runs, so there is never anything to skip. */
    public void skipToGroupEnd() {
    }

    public void skipRest() {
    }

    public boolean shouldExecute(int changed, boolean execute) {
        return true;
    }

    public boolean shouldRun(int changed, boolean execute) {
        return true;
    }

    /**
     * Every changed variant reports true and shouldExecute always runs, unlike Compose, which
     * compares against the stored slot value; so generated bodies never take their skipping branch
     * and any work in them repeats on each composition.
     */
    public boolean changed(Object value) {
        return true;
    }

    public boolean changed(int value) {
        return true;
    }

    public boolean changed(long value) {
        return true;
    }

    public boolean changed(float value) {
        return true;
    }

    public boolean changed(boolean value) {
        return true;
    }

    public boolean changedInstance(Object value) {
        return true;
    }

    public boolean changedBoolean(boolean value) {
        return true;
    }

    public boolean changedFloat(float value) {
        return true;
    }

    public boolean changedInt(int value) {
        return true;
    }

    public boolean changedLong(long value) {
        return true;
    }

    public boolean instanceChanged(Object value) {
        return true;
    }

    public boolean valueChanged(Object value) {
        return true;
    }

    // ---- remembered slots ----

    public Object rememberedValue() {
        Frame frame = top();
        ArrayList<Object> slots = frame.group.slots;
        int index = frame.slot++;
        if (index < slots.size()) {
            return slots.get(index);
        }
        slots.add(Remembered.EMPTY);
        return Remembered.EMPTY;
    }

    /** Stores value in the slot the last rememberedValue() call read. */
    public void updateRememberedValue(Object value) {
        Frame frame = top();
        ArrayList<Object> slots = frame.group.slots;
        if (frame.slot == 0) {
            slots.add(0, value);
            frame.slot = 1;
            return;
        }
        slots.set(frame.slot - 1, value);
    }

    public Object remembered() {
        return rememberedValue();
    }

    public void storeRemembered(Object value) {
        updateRememberedValue(value);
    }

    /** remember { factory() } in one call. */
    public Object remember(Function0 factory) {
        Object value = rememberedValue();
        if (value == Remembered.EMPTY) {
            value = factory.invoke();
            updateRememberedValue(value);
        }
        return value;
    }

    // ---- nodes ----

    public void startNode() {
        enter(NODE_KEY, true);
        setInserting(this.pendingNew || top().group.node == null);
    }

    public void startReusableNode() {
        startNode();
    }

    public void createNode(Object factory) {
        Group group = top().group;
        group.node = factory instanceof NodeFactory ? ((NodeFactory)factory).create() : new Node(Node.BOX);
        attach(group.node);
    }

    public void useNode() {
        Group group = top().group;
        if (group.node == null) {
            group.node = new Node(Node.BOX);
        }
        attach(group.node);
    }

    private void attach(Node node) {
        node.children.clear();
        this.nodes.get(this.nodes.size() - 1).children.add(node);
        this.nodes.add(node);
    }

    /** The node opened by the innermost startNode. */
    public Node currentNode() {
        return this.nodes.get(this.nodes.size() - 1);
    }

    /** Opens a node group of the given kind, creating or reusing its node; close with endNode(). */
    public Node emitNode(int kind) {
        startNode();
        if (this.inserting) {
            createNode(null);
        } else {
            useNode();
        }
        Node node = currentNode();
        node.kind = kind;
        node.modifier = null;
        node.text = null;
        node.label = null;
        node.enabled = true;
        node.checked = false;
        node.progress = -1.0f;
        node.onClick = null;
        node.onValueChange = null;
        node.style = null;
        node.measurePolicy = null;
        return node;
    }

    /** Emits a node with no children. */
    public Node leafNode(int kind) {
        Node node = emitNode(kind);
        endNode();
        return node;
    }

    // ---- composition locals ----

    public LocalsMap currentLocals() {
        return top().locals;
    }

    public LocalsMap currentLocalMap() {
        return currentLocals();
    }

    public Object consume(CompositionKey key) {
        return top().locals.get(key);
    }

    public Object readLocal(CompositionKey key) {
        return consume(key);
    }

    public Object get(CompositionKey key) {
        return consume(key);
    }

    /** Opens a group in which the given locals hold; close it with endGroup(false). */
    public void startProviders(CompositionKey[] keys, Object[] values) {
        LocalsMap locals = new LocalsMap(top().locals);
        for (int i = 0; i < keys.length; i++) {
            locals.values.put(keys[i], values[i]);
        }
        enter(-1, false);
        this.frames.set(this.frames.size() - 1, new Frame(top().group, false, top().hash, locals));
    }

    // ---- host ----

    public static ViewState current;
    /** The context string resources are read from (LocalContext). */
    public static android.content.Context context;
    public static android.view.ViewGroup contentRoot;
    private static boolean posted;

    /**
     * Composes body, renders the node tree into a FrameLayout set as the activity's content view,
     * and recomposes and re-renders on the main looper after every state write.
     */
    public static void setContent(Activity activity, Function2<ViewState, Integer, Unit> body) {
        final ViewState composer = new ViewState();
        final FrameLayout frame = new FrameLayout(activity);
        final Handler handler = new Handler(Looper.getMainLooper());
        current = composer;
        contentRoot = frame;
        context = activity;
        final Runnable recompose = new Runnable() {
            @Override
            public void run() {
                posted = false;
                composer.compose(body);
                NodeViews.render(composer.root, frame);
            }
        };
        ValueState.onWrite = new Runnable() {
            @Override
            public void run() {
                // Writes made before the posted run are merged into one recomposition, whereas
                // Compose's Recomposer waits for the next frame and reruns only invalidated
                // scopes.
                if (!posted) {
                    posted = true;
                    handler.post(recompose);
                }
            }
        };
        activity.setContentView(frame);
        recompose.run();
    }

    /** Calls a Function0 / Runnable callback. */
    public static void call0(Object callback) {
        if (callback instanceof Function0) {
            ((Function0)callback).invoke();
        } else if (callback instanceof Runnable) {
            ((Runnable)callback).run();
        }
    }

    /** Calls a Function1 callback with one argument. */
    public static void call1(Object callback, Object argument) {
        if (callback instanceof Function1) {
            ((Function1)callback).invoke(argument);
        }
    }
}
