// Stand-in for the Facebook SDK's com.facebook.GraphRequest: only its response callback (shrunk name d_2, onCompleted).
package com.facebook;

public class GraphRequest {
    public interface d_2 {
        void b(d.i.k response);
    }
}
