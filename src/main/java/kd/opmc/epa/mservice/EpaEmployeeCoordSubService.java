/*
 * Inherits all coordination event handling from EpaEmployeeCoordEventServicePlugin, adding
 * nothing.
 */
package kd.opmc.epa.mservice;

import kd.opmc.epa.business.coordination.EpaEmployeeCoordEventServicePlugin;

public class EpaEmployeeCoordSubService extends EpaEmployeeCoordEventServicePlugin {

}
