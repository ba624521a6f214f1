package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/**
 * Stand-in for the ads SDK's video controller delegate, which takes the lifecycle callbacks.
 */
public interface Ee
{
    void a(ef callbacks) throws RemoteException;
}
