/*
 * Holds one points record as two String fields and a double, each with a plain getter and setter.
 * CrmResponse keeps a list of these, and score reads 0.0 when never set.
 */
package com.bm.hb.olife.response;

public class IntegralCrm {
	private String procdate; //获取日期
	private String proctype; //获取方式
	private double score; //积分
	
	public String getProcdate() {
		return procdate;
	}
	public void setProcdate(String procdate) {
		this.procdate = procdate;
	}
	public String getProctype() {
		return proctype;
	}
	public void setProctype(String proctype) {
		this.proctype = proctype;
	}
	public double getScore() {
		return score;
	}
	public void setScore(double score) {
		this.score = score;
	}
}
