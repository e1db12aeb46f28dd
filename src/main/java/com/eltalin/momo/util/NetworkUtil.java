/*
 * Checks whether an active network is available and reads or toggles mobile data. The mobile-data
 * calls reach ConnectivityManager's non-public setMobileDataEnabled and getMobileDataEnabled
 * through reflection, swallowing any failure silently.
 */
package com.eltalin.momo.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.reflect.Method;

public class NetworkUtil {
	
	/** 是否有网络 */
	public static Boolean isNetworkAvailable (Context context)
	{
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService (Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo ();
		// Returns false when there is no active network or the active network reports it is not
		// available.
		if (cm == null || ni == null || !ni.isAvailable ())
		{
			return false;
		}
		return true;
	}
	/**开启关闭2G3G网络**/
	public static void setMobileDataEnabled(Context context, boolean enabled) {
		final ConnectivityManager conman = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {                        
            // setAccessible is needed because the method is not public; any reflection failure
            // leaves mobile data unchanged without notice.
            Method method = ConnectivityManager.class.getDeclaredMethod("setMobileDataEnabled", boolean.class);                        
            method.setAccessible(true);                        
            method.invoke(conman, enabled);                    
        } catch (Exception e) {                        
        }
	}
	
	public static boolean isMobileDataEnabled(Context context) {
		boolean state=false;
		final ConnectivityManager conman = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {                        
        	 Method method = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
             method.setAccessible(true);
             Boolean rs=(Boolean) method.invoke(conman);
             // A null result or any exception leaves state at its default false, so false can also
             // mean the lookup failed.
             state=rs!=null?rs.booleanValue():false;
        } catch (Exception e) {                        
        }
        return state;
	}
	
}
