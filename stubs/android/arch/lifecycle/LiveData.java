// Stand-in for android.arch.lifecycle.LiveData (lifecycle-livedata), which no registry here serves:
// it holds one value, with only the members that the project calls.
package android.arch.lifecycle;

public abstract class LiveData<T> {
    private T valor;

    public T getValue() {
        return valor;
    }

    /**
     * Only stores; real LiveData also checks the thread.
     */
    protected void setValue(T valor) {
        this.valor = valor;
    }
}
