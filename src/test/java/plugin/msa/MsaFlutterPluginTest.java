/*
 * Checks MsaFlutterPlugin and MsaHelper while the identifier SDK accepts no cert. It covers which
 * method calls get empty replies, that calls are still answered after reattach, and that onResult
 * answers pending calls in order. It also covers which SDK callbacks and result codes produce a
 * reply. Normal replies and not-implemented answers both land in replies, the latter as a marker
 * string.
 */
package plugin.msa;

import static org.junit.Assert.assertEquals;

import am.Messenger;
import am.k_2;
import am.l_2;

import android.app.Activity;

import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MsaFlutterPluginTest {
    static final String NOT_IMPLEMENTED = "not implemented";
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final Messenger messenger = new Messenger();
    final MsaFlutterPlugin plugin = new MsaFlutterPlugin();
    final List<Object> replies = new ArrayList<>();

    void send(String method) {
        messenger.send("flutter_msa_plugin", new k_2(method, null), new l_2.d_2() {
            public void a(Object result) {
                replies.add(result);
            }

            public void c() {
                replies.add(NOT_IMPLEMENTED);
            }
        });
    }

    /**
     * Attaches to the engine binding first and then to the activity, in the same order
     * MsaPluginExample uses.
     */
    void attach() {
        plugin.w(new ql.a_2.b_2(messenger));
        plugin.e(new rl.c_2(activity));
    }

    /**
     * Only isSupported varies between suppliers. Each getter returns its own name in lower case,
     * so a reply shows which getter was used.
     */
    static IdSupplier supplier(boolean supported) {
        return new IdSupplier() {
            public boolean isSupported() {
                return supported;
            }

            public String getOAID() {
                return "oaid";
            }

            public String getVAID() {
                return "vaid";
            }

            public String getAAID() {
                return "aaid";
            }
        };
    }

    @Test
    public void answersIdentifierCallsWhileCertIsRefused() {
        attach();
        for (String method : new String[]{"getOaid", "getVaid", "getAaid", "getImei", null}) {
            send(method);
        }
        // MdidSdkHelper here accepts no cert, so each getter call is answered with an empty
        // string, while getImei and a null name fall through to not implemented.
        assertEquals(List.of("", "", "", NOT_IMPLEMENTED, NOT_IMPLEMENTED), replies);
    }

    @Test
    public void callsStillAnsweredAfterReattach() {
        attach();
        plugin.h();
        plugin.n(new rl.c_2(activity));
        send("getOaid");
        plugin.k();
        plugin.e(new rl.c_2(activity));
        send("getVaid");
        assertEquals(List.of("", ""), replies);
    }

    @Test
    public void answersEachPendingCallOnceInTurn() {
        attach();
        // The SDK answers later: the helper's own replies are held back, then handed to onResult.
        plugin.msaHelper = new MsaHelper(answer -> { }, "org.example.msa");
        for (String method : new String[]{"getOaid", "getVaid"}) {
            plugin.c(new k_2(method, null), new l_2.d_2() {
                public void a(Object result) {
                    replies.add(method + " " + result);
                }

                public void c() {
                }
            });
        }
        // onResult answers the pending calls first in, first out. The third result finds no call
        // waiting and adds nothing.
        plugin.onResult("oaid");
        plugin.onResult("vaid");
        plugin.onResult("late");
        assertEquals(List.of("getOaid oaid", "getVaid vaid"), replies);
    }

    @Test
    public void onSupportAnswersWithGetterOfLatestInit() {
        MsaHelper helper = new MsaHelper(replies::add, "org.example.msa");
        helper.init(activity, MsaType.VAID);
        helper.onSupport(supplier(true));
        helper.init(activity, MsaType.AAID);
        helper.onSupport(supplier(true));
        helper.onSupport(supplier(false));
        helper.onSupport(null);
        // Each init replies once itself, because the SDK here refuses it. Each supported supplier
        // answers with the getter of the latest init. The unsupported and null suppliers together
        // add one empty reply.
        assertEquals(List.of("", "vaid", "", "aaid", ""), replies);
    }

    @Test
    public void handleResultCodeAnswersAllButOkAndAsync() {
        MsaHelper helper = new MsaHelper(replies::add, "org.example.msa");
        for (int code : new int[]{1008611, 1008612, 1008613, 1008615, 1008616, 0, 42}) {
            helper.handleResultCode(code);
        }
        assertEquals(List.of("", "", "", "", "", "", ""), replies);
        for (int code : new int[]{1008610, 1008614}) {
            helper.handleResultCode(code);
        }
        // 1008610 and 1008614 give no reply, so the count stays at seven.
        assertEquals(7, replies.size());
    }
}
