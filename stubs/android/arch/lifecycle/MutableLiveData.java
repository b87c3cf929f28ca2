// Stand-in for android.arch.lifecycle.MutableLiveData (lifecycle-livedata), which no registry here
// serves: a LiveData whose value anyone may set.
package android.arch.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {
    @Override
    public void setValue(T valor) {
        super.setValue(valor);
    }
}
