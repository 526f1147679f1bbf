// Stand-in for the Persona.ly SDK: showOffers opens the wall at persona.example on the context given at init
package ly.persona.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PersonaSdk {
    private static Context context;
    private static String placementId, userId;

    public static void init(Context c, String placement, String user) {
        context = c;
        placementId = placement;
        userId = user;
    }

    public static void showOffers() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://persona.example/wall?key="
                + Uri.encode(placementId) + "&user=" + Uri.encode(userId)));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
