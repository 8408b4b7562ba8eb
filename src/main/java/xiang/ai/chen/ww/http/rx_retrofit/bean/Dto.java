/*
 * Wraps a server reply: an int state compared against SUCCESS (1) or ERROR (0), a message, a
 * string-keyed map, a typed list with a total, and four single slots of type T. The static
 * template methods set state and message on the Dto passed in and return that same object, so they
 * can be chained. A new instance reads as success, with empty msg, map and list and total 0.
 */
package xiang.ai.chen.ww.http.rx_retrofit.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Dto<T> implements Serializable {
	private static final long serialVersionUID = 1L;
	public static Integer SUCCESS = 1;
	public static Integer ERROR = 0;
	
	//返回提示
	private String msg = "";
	//传输数据
	private Map<String, Object> dateMap = new HashMap<>();
	private List<T> dataList = new ArrayList<>();
	/**
	 * Starts at 1, equal to SUCCESS, so a Dto never passed to a template still reads as
	 * successful.
	 */
	private int state = 1;
	private int total = 0;
	
	private T driver_info = null;
	private T driver_simple_info = null;
	private T passenger_info = null;
	private T passenger_simple_info = null;

	public static Dto getDto() {
		return new Dto();
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public List<T> getDataList() {
		return dataList;
	}

	public void setDataList(List<T> dataList) {
		this.dataList = dataList;
	}

	public Map<String, Object> getDateMap() {
		return dateMap;
	}

	public void setDateMap(Map<String, Object> dateMap) {
		this.dateMap = dateMap;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	
	/**
	 * 错误模板
	 */
	public static Dto getErrorTemplate(Dto dto, String ... msg) {
		// Only msg[0] is used and further messages are ignored; with none, the fixed default text
		// is set. A null dto throws NullPointerException on this first line.
		dto.setState(ERROR);
		if (msg.length > 0) {
			dto.setMsg(msg[0]);
		}else {
			dto.setMsg("操作失败");
		}
		
		return dto;
	}
	
	/**
	 * 成功模板
	 */
	public static Dto getSuccessTtemplate(Dto dto,String ... msg) {
		// Same shape as the error template: getSuccessTtemplate(d) leaves state 1 and the default
		// text, while getSuccessTtemplate(d, "ok", "x") sets msg to "ok".
		dto.setState(SUCCESS);
		
		if (msg.length > 0) {
			dto.setMsg(msg[0]);
		}else {
			dto.setMsg("操作成功");
		}
		return dto;
	}
	
	public T getDriver_info() {
		return driver_info;
	}
	public void setDriver_info(T driver_info) {
		this.driver_info = driver_info;
	}
	public T getDriver_simple_info() {
		return driver_simple_info;
	}
	public void setDriver_simple_info(T driver_simple_info) {
		this.driver_simple_info = driver_simple_info;
	}
	public T getPassenger_info() {
		return passenger_info;
	}
	public void setPassenger_info(T passenger_info) {
		this.passenger_info = passenger_info;
	}
	public T getPassenger_simple_info() {
		return passenger_simple_info;
	}
	public void setPassenger_simple_info(T passenger_simple_info) {
		this.passenger_simple_info = passenger_simple_info;
	}
	
}
