// Stand-in for the Meizu (Flyme) sign-in SDK's result listener (not served): told of a failure or a result.
package sdk.meizu.auth.a;

import sdk.meizu.auth.l;
import sdk.meizu.auth.n;

public abstract class i {
    public abstract void a(l error);

    public abstract void a(n result);
}
