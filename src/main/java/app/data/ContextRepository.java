/*
 * Makes BaseApiClient concrete and keeps its own reference to the context, with no requests of its
 * own.
 */
package app.data;

import android.content.Context;

public class ContextRepository extends BaseApiClient  {
    private Context context2;

    public ContextRepository(Context context) {
        super(context);
        this.context2 = context;
    }
}
