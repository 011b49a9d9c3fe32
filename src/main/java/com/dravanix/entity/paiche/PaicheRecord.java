/*
 * Result of a dispatch-record count: the total and the start and end of the counted period. All
 * three are kept as strings, so callers must parse total themselves if they need a number.
 */
package com.dravanix.entity.paiche;

import com.dravanix.entity.IEntity;

/**
 * 派车记录返回值：统计数量及起止时间
 */
public class PaicheRecord implements IEntity {
	private static final long serialVersionUID = 1L;
	private String total; // 统计数量
	private String start_date; // 开始时间
	private String end_date; // 结束时间 yyyy-MM-dd HH:mm

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getStart_date() {
		return start_date;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	public String getEnd_date() {
		return end_date;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}
}
