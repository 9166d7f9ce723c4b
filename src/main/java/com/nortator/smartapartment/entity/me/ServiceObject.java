/*
 * Holds id, query and answer strings, an int questionnumber and two time strings.
 */
package com.nortator.smartapartment.entity.me;

public class ServiceObject {
	public String id;
	public String query;
	public String answer;
	public int questionnumber;
	public String createtime;
	public String modifytime;
}
