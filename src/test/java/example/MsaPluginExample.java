/*
 * Plays the engine's part for MsaFlutterPlugin. It attaches the plugin to an engine binding and an
 * activity, sends each method name through the messenger and prints the reply. It then walks
 * through a config-change reattach and a full detach.
 */
package example;

import am.Messenger;
import am.k_2;
import am.l_2;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import plugin.msa.MsaFlutterPlugin;

/** Does the engine's part: attaches the plug-in and sends it calls on its channel. */
@RunWith(RobolectricTestRunner.class)
public class MsaPluginExample {
    static final String CHANNEL = "flutter_msa_plugin";

    static void send(Messenger messenger, String method) {
        messenger.send(CHANNEL, new k_2(method, null), new l_2.d_2() {
            public void a(Object result) {
                System.out.println(method + " answered \"" + result + "\"");
            }

            public void c() {
                System.out.println(method + " answered not implemented");
            }
        });
    }

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Messenger messenger = new Messenger();
        ql.a_2.b_2 engine = new ql.a_2.b_2(messenger);
        MsaFlutterPlugin plugin = new MsaFlutterPlugin();
        plugin.w(engine);
        plugin.e(new rl.c_2(activity));
        // MsaFlutterPluginTest expects empty strings for the three identifier getters while no
        // cert is accepted, and not implemented for getImei and a null name.
        for (String method : new String[]{"getOaid", "getVaid", "getAaid", "getImei", null}) {
            send(messenger, method);
        }
        System.out.println("detached for a config change, then reattached");
        plugin.h();
        plugin.n(new rl.c_2(activity));
        send(messenger, "getOaid");
        System.out.println("detached from the activity and from the engine");
        plugin.k();
        plugin.m(engine);
        // The messenger answers not implemented when the channel has no handler, so this reply
        // shows whether detaching removed it.
        send(messenger, "getOaid");
    }
}
