/* Stand-in for the IronSource SDK (not rebuilt here): it serves no ad. */
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
