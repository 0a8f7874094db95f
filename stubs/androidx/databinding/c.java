package androidx.databinding;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for data binding's mapper base (databinding-runtime is not served): a() lists the
 * mappers of the modules this one depends on.
 */
public abstract class c {
    public List<c> a() {
        return Collections.emptyList();
    }
}
