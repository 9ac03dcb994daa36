/*
 * GWT-serializable request that names an adapter instance, turns the WOL setting on or off, and
 * lists wake-up events in one string.
 */
package com.rennemex.renneMexAdapterService.parameters;

import com.google.gwt.user.client.rpc.IsSerializable;

public class SetEthernetWOLConfigV2Request implements IsSerializable {

    public String instanceId;
    public boolean enabled;

    public String wakeUpEvents;

    public SetEthernetWOLConfigV2Request() {

    }

}
