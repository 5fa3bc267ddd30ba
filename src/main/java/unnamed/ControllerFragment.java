/*
 * Node that adds itself to its controller's registry on attach and removes itself on detach, so
 * controller must be set before attach.
 */
package unnamed;

public final class ControllerFragment extends CoroutineNode implements NodeMarker {
    public HostController controller;

    @Override
    public final void onAttach() {
        controller.registry.register(this);
    }

    @Override
    public final void onDetach() {
        controller.registry.unregister(this);
    }
}
