/*
 * Robolectric tests for the server-list helpers: least-recently-used ordering, combined
 * repositories, AES key storage, domain lists from remote config, host resolving in the hydra
 * adapter and transport binding. The JSON inputs use unquoted keys and values, which Gson's
 * fromJson reads leniently with the Gson from VpnCredentialsSource.createGson.
 */
package app.vpn;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.partner.api.response.*;
import com.anchorfree.sdk.SessionConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import java.io.File;
import java.util.*;
import java.util.concurrent.Executors;
import app.vpn.credentials.*;
import app.vpn.sdk.CredentialsFactory;
import com.google.gson.Gson;

@RunWith(RobolectricTestRunner.class)
public class ServerListsTest {
    final Gson gson = VpnCredentialsSource.createGson();
    final String url = "http://127.0.0.1:18089/";

    @Test
    public void lruServerFirstEmptyThrows() {
        Credentials c = gson.fromJson("{servers:[{address:a},{address:b},{address:c}]}", Credentials.class);
        LeastRecentlyUsedServers sorter = new LeastRecentlyUsedServers();
        // Each call reorders the servers by use, so after three calls on a, b, c the order is c,
        // a, b.
        sorter.sortServers(c);
        sorter.sortServers(c);
        List<CredentialsServer> t = sorter.sortServers(c);
        assertEquals("cab", t.get(0).address + t.get(1).address + t.get(2).address);
        c.servers = new ArrayList<>();
        // An empty server list throws IndexOutOfBoundsException instead of returning an empty
        // list.
        assertThrows(IndexOutOfBoundsException.class, () -> sorter.sortServers(c));
    }

    @Test
    public void combinedSkipsFailingChild() {
        CnlRecord a = new CnlRecord(), b = new CnlRecord();
        ServerRepository broken = path -> { throw new IllegalStateException(path); };
        // The middle repository throws; its results are skipped, and the others keep their order.
        CombinedRepository repo = new CombinedRepository(asList(p -> asList(a), broken, p -> asList(b)));
        assertEquals(asList(a, b), repo.findServers("/x"));
    }

    @Test
    public void aesKeysKeptAndRoundTrip() throws Exception {
        // Clearing the static keys first shows that encrypt gives null before initKeys has run.
        AesCipher.keyAndIv = null;
        assertNull(AesCipher.encrypt("x"));
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // Deleting the key file forces initKeys to create it; the test expects 48 bytes.
        new File(dir, "rndseq").delete();
        AesCipher.initKeys(dir);
        assertEquals(48, new File(dir, "rndseq").length());
        byte[] secret = AesCipher.encrypt("hello");
        // A second initKeys on the same directory reads the stored file, so text encrypted before
        // it still decrypts.
        AesCipher.initKeys(dir);
        assertEquals("hello", AesCipher.decrypt(secret));
        // Five bytes that are not valid ciphertext give null instead of an exception.
        assertNull(AesCipher.decrypt(new byte[5]));
    }

    @Test
    public void domainsWithBackupOnlyWhenAsked() {
        RemoteConfig cfg = gson.fromJson("{application:{analytics:{domains:{primary:[p],backup:[b]}}}}", RemoteConfig.class);
        assertEquals(asList("p"), cfg.application.analytics.getDomains(false));
        // Backup domains follow the primary ones only when they are asked for.
        assertEquals(asList("p", "b"), cfg.application.analytics.getDomains(true));
        // A fresh AnalyticsConfig has no domains, and asking for backups does not change that.
        assertTrue(new RemoteConfig.AnalyticsConfig().getDomains(true).isEmpty());
    }

    @Test
    public void hostAdapterAsksResolverElseKeepsDomain() {
        Credentials creds = new Credentials();
        SessionConfig cfg = SessionConfig.empty();
        FireshieldRules rules = new FireshieldRules(null, new ArrayList<>(), new ArrayList<>(), "fs.test");
        // The resolver joins its second and third arguments, so the expected string shows that the
        // rules' domain and the host reached it; with a null resolver, the host comes back
        // unchanged.
        HostResolver resolver = (c, fs, d, s) -> fs + "|" + d;
        assertEquals("fs.test|host", new HydraCredentialsAdapter(resolver).a(creds, "host", rules, cfg));
        assertEquals("host", new HydraCredentialsAdapter(null).a(creds, "host", rules, cfg));
    }

    @Test
    public void bindingFirstForEmptyLastForNameOneSourcePerKey() throws Exception {
        // Two entries share the name b, which shows which duplicate a name lookup picks.
        List<TransportInfo> list = asList(new TransportInfo("a"), new TransportInfo("b"), new TransportInfo("b"));
        // getTransports is overridden so that the resolver sees this fixed list.
        TransportRepository fixed = new TransportRepository(gson, new PreferenceStore(RuntimeEnvironment.getApplication()), Executors.newSingleThreadExecutor()) {
            public List<TransportInfo> getTransports() { return list; }
        };
        TransportBindingResolver resolver = new TransportBindingResolver(fixed, Executors.newSingleThreadExecutor(),
                new CredentialsFactory(RuntimeEnvironment.getApplication()), null);
        ClientInfo client = new ClientInfo("c1", url);
        // An empty name binds the first transport.
        assertSame(list.get(0), bind(resolver, "", client).transport);
        SourceBinding b = bind(resolver, "b", client);
        // A name binds its last match, here index 2.
        assertSame(list.get(2), b.transport);
        assertNull(bind(resolver, "x", client));
        // A new ClientInfo with the same carrier id gets the same source object, so sources are
        // shared per carrier id, while another carrier gets its own.
        assertSame(b.source, bind(resolver, "b", new ClientInfo("c1", url)).source);
        assertNotSame(b.source, bind(resolver, "b", new ClientInfo("c2", url)).source);
    }

    static SourceBinding bind(TransportBindingResolver r, String name, ClientInfo c) throws Exception {
        // waitForCompletion blocks this thread, so the resolver has to finish on its own executor.
        bolts.Task<SourceBinding> t = r.loadBinding(name, c);
        t.waitForCompletion();
        return t.getResult();
    }
}
