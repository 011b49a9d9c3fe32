package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.Model.Apply;
import server.Model.Car;
import server.Model.CarType;
import server.Model.Decision;
import server.Model.Dest;
import server.Model.Line;
import server.Model.Organ;
import server.Model.Row;
import server.Model.User;

/**
 * The SOAP methods of the stand-in server (see StandInServer): each takes the request's
 * parameters and answers the JSON text {"Error":{...},"Result":[...]} the app parses.
 */
class Service {
	/** A failed call: its ErrorCode (1 token, 2 login, 3 business) and message. */
	static class Fail extends RuntimeException {
		final int code;
		Fail(int code, String msg) { super(msg); this.code = code; }
	}

	static final String[] LEVELS = {"", "部门审批", "行领导审批", "总务部经理审批"};

	final Model m = new Model();
	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private Map<String, String> p;
	private Integer total;
	int apkCode;
	String apkName, apkDesc;
	File apk;

	/** Runs a method; host ("ip:port" the client used) builds the APK url. */
	String call(String method, Map<String, String> params, String host) {
		p = params;
		total = null;
		Map<String, Object> out = new LinkedHashMap<>();
		Object result;
		try {
			result = run(method, host);
			out.put("Error", o("ErrorCode", 0, "ErrorMessage", ""));
		} catch (Fail f) {
			out.put("Error", o("ErrorCode", f.code, "ErrorMessage", f.getMessage()));
			result = new ArrayList<>();
			total = null;
		} catch (RuntimeException e) {
			out.put("Error", o("ErrorCode", 3, "ErrorMessage", "服务器处理出错:" + e));
			result = new ArrayList<>();
			total = null;
		}
		out.put("Result", result);
		if (total != null) out.put("TotalNum", total);
		return gson.toJson(out);
	}

	private Object run(String method, String host) {
		if (method.equals("LoginNew")) return login();
		if (method.equals("GetNewEquipPadAPK3")) return soft(host);
		User u = null;
		for (User x : m.users) if (x.token != null && x.token.equals(s("token"))) u = x;
		if (u == null) throw new Fail(1, "登录已失效,请重新登录");
		switch (method) {
			case "GetProjects": return list(o("projectid", "1", "projectname", "示范单位本部", "custid", 1, "officeid", 1),
					o("projectid", "2", "projectname", "示范单位分部", "custid", 1, "officeid", 2));
			case "GetPushTag": return list(o("push_tag", "paiche_" + s("projectid")));
			case "GetSQPageItem": return sqList(u);
			case "GetSQCarTable": return db("sqcar_table", null, carTypes());
			case "GetPaicheCarTypeTable": return db("cartype_table", "sqcar_table", carTypes());
			case "GetSQPreDatetime": return preDatetime();
			case "GetSPPersonTable": return spPersons();
			case "GetPaiCheDictTable": return dict();
			case "SaveDictTable": return saveDict();
			case "SavePaiCheRecordNew": return save(u);
			case "GetCarsByRecord": return carsByRecord();
			case "GetPaiCheTimeLineTable": return timeline();
			case "GetDriverLeaderTable": return leaders();
			case "GetSPPageItem": return spList(u, 1);
			case "GetSPPageItem2": return spList(u, 2);
			case "GetSPPageItem3": return spList(u, 3);
			case "ShenpiPaiChe": return shenpi(u);
			case "GetPaiChePageItem1": return fleet(1, 1);
			case "GetPaiChePageItem2": return fleet(2, 2, 3);
			case "GetPaiChePageItem3": return fleet(3, 4, 5);
			case "GetPaiChePageItem4": return fleet(4, 6, 22);
			case "GetPaiCheRecordDetailNew": return detail();
			case "GetPaicheCarTable": return carTable();
			case "GetDriverTable": return driverTable();
			case "SendPaiCheRecord": return send(u);
			case "GetDriverPageItem": return driverList(u);
			case "DriverGetPaiChe": return driverGet();
			case "DriverRefusePaiChe": return driverRefuse();
			case "StartPaiCheNew": return startTrip();
			case "CancelPaiChe": return cancel();
			case "TempEndPaiCheNew": return pause();
			case "ContinuePaiChe": return resume();
			case "EndPaiChe": return end();
			case "SavePaiCheRecordForGongwu": return gongwu(u);
			case "GetOrganTable": return organs();
			case "UpdateUserPassword": return password(u);
			case "GetPaiCheHistoryPageItem": return history();
			case "GetTotalToDriverNew": return totalTrips();
			case "GetTotalUseNumNew": return totalKm();
			default: throw new Fail(3, "不支持的方法:" + method);
		}
	}

	// ---- helpers ----

	private String s(String name) { String v = p.get(name.toLowerCase()); return v == null ? "" : v.trim(); }

	private int i(String name) { return num(s(name)); }

	private static int num(String v) {
		if (v == null || v.trim().isEmpty()) return 0;
		try { return (int) Double.parseDouble(v.trim()); } catch (NumberFormatException e) { return 0; }
	}

	private static Map<String, Object> o(Object... kv) {
		Map<String, Object> r = new LinkedHashMap<>();
		for (int k = 0; k < kv.length; k += 2) r.put((String) kv[k], kv[k + 1] == null ? "" : kv[k + 1]);
		return r;
	}

	private static List<Object> list(Object... items) { return new ArrayList<>(Arrays.asList(items)); }

	/** Shape "Result":[{"DataBase":{key:rows}}] (and key2 with the same rows). */
	private static List<Object> db(String key, String key2, List<?> rows) {
		Map<String, Object> d = o(key, rows);
		if (key2 != null) d.put(key2, rows);
		return list(o("DataBase", d));
	}

	/** Rows [start*limit, start*limit+limit) of l (all when limit <= 0); sets TotalNum. */
	private <T> List<T> page(List<T> l) {
		total = l.size();
		int start = i("start"), limit = i("limit");
		if (limit <= 0) return l;
		int from = Math.min(l.size(), Math.max(0, start) * limit);
		return new ArrayList<>(l.subList(from, Math.min(l.size(), from + limit)));
	}

	private static boolean like(String text, String key) { return key.isEmpty() || (text != null && text.contains(key)); }

	private JsonObject json(String name) {
		try {
			return JsonParser.parseString(s(name)).getAsJsonObject();
		} catch (RuntimeException e) {
			throw new Fail(3, "提交数据格式错误");
		}
	}

	private static JsonObject first(JsonObject o, String key) {
		JsonElement e = o.get(key);
		if (e == null || !e.isJsonArray() || e.getAsJsonArray().size() == 0) return null;
		return e.getAsJsonArray().get(0).getAsJsonObject();
	}

	private static String js(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? "" : e.getAsString(); }

	private static int ji(JsonObject o, String k) { return num(js(o, k)); }

	private static double km(String v) {
		try { return Double.parseDouble(v.trim()); } catch (RuntimeException e) { throw new Fail(3, "公里数格式错误"); }
	}

	private static String fmt(double d) { return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString(); }

	private static String carNo(Row r) { return r.car == null ? "" : r.car.number; }

	private static String carName(Row r) { return r.car == null ? "" : r.car.name; }

	/** State of an application as one value: the least advanced open row, else 6, else the rows' end state. */
	private static int state(Apply a) {
		int s = Integer.MAX_VALUE;
		boolean ended = false;
		for (Row r : a.rows) {
			if (r.state == 6) ended = true;
			else if (r.state != 21 && r.state != 22) s = Math.min(s, r.state);
		}
		return s != Integer.MAX_VALUE ? s : ended ? 6 : a.rows.get(0).state;
	}

	private Row act(int from) {
		Row r = m.row(i("id"));
		if (r == null) throw new Fail(3, "派车记录不存在");
		if (r.state != from) throw new Fail(3, "当前状态不允许该操作");
		m.touch(r);
		return r;
	}

	// ---- login, project, version ----

	private Object login() {
		User u = null;
		for (User x : m.users) if (x.mobile.equals(s("mobile"))) u = x;
		if (u == null) throw new Fail(2, "登陆失败,找不到用户!");
		if (!u.pwd.equals(s("pwd"))) throw new Fail(2, "密码错误");
		if (u.token == null) u.token = UUID.randomUUID().toString().replace("-", "");
		return list(o("mobile", u.mobile, "pwd", u.pwd, "staff_id", String.valueOf(u.id), "token", u.token, "staff_name", u.name,
				"appid", "paiche", "modules", u.modules, "organ_name", m.organName(u.organ), "organ_id", u.organ, "remaind_days", "365"));
	}

	private Object soft(String host) {
		if (apk == null) return list();
		return list(o("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(apk.lastModified())),
				"url", "http://" + host + "/apk/" + apkCode + ".apk", "versionName", apkName, "versionCode", apkCode,
				"force", "0", "versionDes", apkDesc == null ? "" : apkDesc.replace("\n", "Z"), "effectMod", ""));
	}

	// ---- master data ----

	private List<Object> carTypes() {
		List<Object> l = new ArrayList<>();
		for (CarType t : m.carTypes)
			if (like(t.name, s("keytxt")))
				l.add(o("car_type_id", t.id, "type_name", t.name, "car_personnum", t.seats, "cnt", m.freeCars(t.id), "id", t.id, "type_id", t.id));
		return l;
	}

	private Object preDatetime() {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, 7);
		return list(o("start_date", Model.now(), "end_date", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " 18:00"));
	}

	private Object spPersons() {
		List<Object> l = new ArrayList<>();
		for (User u : m.users)
			if ((s("organ_id").isEmpty() || String.valueOf(u.organ).equals(s("organ_id"))) && (i("modu_id") <= 0 || u.has(i("modu_id")))
					&& like(u.name, s("keytxt")))
				l.add(o("staff_id", u.id, "staff_name", u.name, "mobile_phone", u.mobile, "organ_id", u.organ, "organ_name", m.organName(u.organ)));
		return db("spperson_table", null, l);
	}

	private Object dict() {
		List<Object> l = new ArrayList<>();
		if (s("type").equals("1")) {
			for (Organ g : m.organs)
				if ((i("type_class") <= 0 || g.typeClass == i("type_class")) && like(g.name, s("keytxt")))
					l.add(o("type_id", g.id, "type_name", g.name, "type_class", g.typeClass, "id", g.id, "name", g.name));
		} else {
			for (Dest d : m.dests) if (like(d.name, s("keytxt"))) l.add(destRow(d));
		}
		return db("dict_table", "mdd_table", l);
	}

	private static Map<String, Object> destRow(Dest d) { return o("type_id", d.id, "type_name", d.name, "type_class", 4, "id", d.id, "name", d.name); }

	private Object saveDict() {
		String name = s("name");
		if (name.isEmpty()) throw new Fail(3, "名称不能为空");
		Dest d = null;
		for (Dest x : m.dests) if (x.name.equals(name)) d = x;
		if (d == null) m.dests.add(d = new Dest(m.dests.size() + 1, name));
		return db("dict_table", "mdd_table", list(destRow(d)));
	}

	private Object leaders() {
		List<Object> l = new ArrayList<>();
		for (User u : m.users) if (u.has(29)) l.add(o("staff_name", u.name, "mobile_phone", u.mobile, "staff_id", u.id));
		return db("leader_table", null, l);
	}

	private Object organs() {
		List<Object> l = new ArrayList<>();
		for (Organ g : m.organs)
			if (like(g.name, s("keytxt"))) l.add(o("organ_id", g.id, "organ_name", g.name, "parent_id", g.parent, "type_class", g.typeClass));
		return list(o("organ_table", l, "DataBase", o("organ_table", l)));
	}

	private Object carTable() {
		List<Object> l = new ArrayList<>();
		for (Car c : m.cars)
			if ((i("car_type") <= 0 || c.type == i("car_type")) && (like(c.number, s("keytxt")) || like(c.name, s("keytxt"))))
				l.add(o("record_car_id", c.id, "car_number", c.number, "car_name", c.name, "record_state", m.status(c, null),
						"car_type_id", c.type, "type_name", m.carType(c.type).name, "odometer", c.odometer));
		return db("paichecar_table", null, page(l));
	}

	private Object driverTable() {
		List<Object> l = new ArrayList<>();
		for (User u : m.users)
			if (u.has(26) && like(u.name, s("keytxt")))
				l.add(o("id", u.id, "staff_id", u.id, "staff_name", u.name, "mobile_phone", u.mobile, "record_state", m.status(null, u),
						"record_date", "", "record_mdd_name", "", "record_bm_person", "", "record_car_number", "", "record_car_name", "", "plan_date", ""));
		return db("driver_table", null, l);
	}

	private Object password(User u) {
		if (!u.pwd.equals(s("oldpwd"))) throw new Fail(3, "原密码错误");
		if (s("newpwd").isEmpty()) throw new Fail(3, "新密码不能为空");
		u.pwd = s("newpwd");
		return list();
	}

	// ---- applications and approval ----

	private Object save(User u) {
		JsonObject d = json("DataBase"), ri = first(d, "record_info");
		JsonArray cars = d.has("car_info") && d.get("car_info").isJsonArray() ? d.getAsJsonArray("car_info") : new JsonArray();
		if (ri == null || cars.size() == 0) throw new Fail(3, "申请信息或车辆为空");
		if (cars.size() > 9) throw new Fail(3, "一次最多申请9辆车");
		User sp = m.user(ji(ri, "record_bmsp_id"));
		if (sp == null) throw new Fail(3, "请选择审批人");
		Apply a = newApply(u, ri);
		a.level = 1;
		a.approverId = sp.id;
		a.approverName = js(ri, "record_bmsp_person").isEmpty() ? sp.name : js(ri, "record_bmsp_person");
		for (JsonElement e : cars) newRow(a, e.getAsJsonObject(), 0);
		m.line(a.lines, a.id, "提交申请", "申请人:" + a.bmPerson + "^Z目的地:" + a.mddName + "^Z用车时间:" + a.planDate
				+ "^Z乘车人数:" + a.personnum + "人^Z车辆数:" + a.rows.size() + "辆^Z审批人:" + a.approverName, u);
		return list(o("record_id", a.id));
	}

	private Apply newApply(User u, JsonObject ri) {
		Apply a = new Apply();
		a.id = m.nextApply++;
		a.applicant = u;
		a.protype = ji(ri, "paiche_protype");
		a.memo = js(ri, "paiche_memo");
		a.bmId = ji(ri, "record_bm_id") > 0 ? ji(ri, "record_bm_id") : u.organ;
		a.bmName = js(ri, "record_bm_name").isEmpty() ? m.organName(a.bmId) : js(ri, "record_bm_name");
		a.bmPerson = js(ri, "record_bm_person").isEmpty() ? u.name : js(ri, "record_bm_person");
		a.mddId = ji(ri, "record_mdd_id");
		a.mddName = js(ri, "record_mdd_name");
		a.planDate = js(ri, "plan_date");
		a.personnum = ji(ri, "plan_personnum");
		a.recordDate = Model.now();
		a.approverName = "";
		m.applies.put(a.id, a);
		return a;
	}

	private Row newRow(Apply a, JsonObject ci, int state) {
		Row r = new Row();
		r.id = a.id * 10 + a.rows.size() + 1;
		r.apply = a;
		r.state = state;
		r.carType = ji(ci, "record_car_type");
		CarType t = m.carType(r.carType);
		r.carTypeName = !js(ci, "record_car_typename").isEmpty() ? js(ci, "record_car_typename") : t == null ? "" : t.name;
		a.rows.add(r);
		m.rows.put(r.id, r);
		m.touch(r);
		return r;
	}

	private Object sqList(User u) {
		List<Object> l = new ArrayList<>();
		List<Apply> as = new ArrayList<>(m.applies.values());
		Collections.reverse(as);
		for (Apply a : as) {
			if (a.applicant != u) continue;
			int st = state(a);
			// the app's own words for the states (PaicheDriverSignAdapter)
			String[] texts = {"未批阅", "未派车", "未签收", "已签收", "开始行程", "暂停中", "结束行程"};
			String w = st == 21 ? "部门经理拒绝" : st == 22 ? "取消行程" : texts[st];
			l.add(o("record_id", a.id, "record_date", a.planDate, "record_mdd_name", a.mddName, "plan_personnum", a.personnum,
					"cnt", a.rows.size(), "record_state", st, "wf_display", w));
		}
		return db("sq_table", null, page(l));
	}

	private Object spList(User u, int level) {
		List<Object> l = new ArrayList<>();
		List<Apply> as = new ArrayList<>(m.applies.values());
		Collections.reverse(as);
		for (Apply a : as) {
			String w = null;
			if (i("state") == 2) {
				for (Decision d : a.decisions) if (d.level == level && d.staff == u.id) w = d.agree ? "已同意" : "已拒绝";
			} else if (!a.gongwu && state(a) == 0 && a.level == level && a.approverId == u.id) {
				w = "待审批";
			}
			if (w != null)
				l.add(o("record_id", a.id, "record_date", a.planDate, "record_mdd_name", a.mddName, "plan_personnum", a.personnum,
						"cnt", a.rows.size(), "record_state", state(a), "wf_display", w, "wf_nextvalue", level >= a.neededLevels() ? 1 : 0));
		}
		return db("sp_table", null, page(l));
	}

	private Object shenpi(User u) {
		Row r0 = m.row(i("record_id"));
		if (r0 == null) throw new Fail(3, "申请不存在");
		Apply a = r0.apply;
		if (a.gongwu || state(a) != 0) throw new Fail(3, "该申请已处理");
		if (a.approverId != u.id) throw new Fail(3, "您不是该申请的当前审批人");
		String title = s("line_name").isEmpty() ? LEVELS[a.level] : s("line_name");
		String opinion = s("keyTxt").isEmpty() ? "同意" : s("keyTxt");
		int next = 1;
		String memo = "审批人:" + u.name;
		if (i("state") == 21) {
			next = 21;
			memo += "^Z拒绝原因:" + opinion;
			for (Row r : a.rows) r.reason = opinion;
		} else {
			memo += "^Z审批意见:" + opinion;
			if (i("spperson_id") > 0 && a.level < 3) {
				User sp = m.user(i("spperson_id"));
				if (sp == null) throw new Fail(3, "下一审批人不存在");
				next = 0;
				a.approverId = sp.id;
				a.approverName = s("name").isEmpty() ? sp.name : s("name");
				memo += "^Z下一审批人:" + a.approverName;
			}
		}
		a.decisions.add(new Decision(a.level, u.id, next != 21));
		if (next == 0) a.level++;
		for (Row r : a.rows) { r.state = next; m.touch(r); }
		m.line(a.lines, a.id, title, memo, u).is_abnormal = next == 21 ? 1 : 0;
		return list();
	}

	// ---- fleet ----

	/** One car row as the list tables read it (superset of PaicheTable1-4, DriverTable, HistoryTable). */
	private Map<String, Object> rowMap(Row r) {
		Apply a = r.apply;
		return o("id", r.id, "record_id", a.id, "record_state", r.state, "record_date", a.planDate, "plan_date", a.planDate,
				"start_date", r.startDate, "end_date", r.endDate, "record_driver_canceldate", r.state == 22 ? r.cancelDate : "",
				"record_mdd_name", a.mddName, "plan_personnum", a.personnum, "record_bm_person", a.bmPerson,
				"record_car_typename", r.carTypeName, "record_car_number", carNo(r), "record_car_name", carName(r),
				"staff_name", r.driver == null ? "" : r.driver.name, "staff_id", r.driver == null ? 0 : r.driver.id,
				"mobile_phone", a.applicant.mobile, "use_num", r.useNum);
	}

	private List<Row> rowsIn(Comparator<Row> order, int... states) {
		List<Row> l = new ArrayList<>();
		for (Row r : m.rows.values()) for (int st : states) if (r.state == st) l.add(r);
		l.sort(order);
		return l;
	}

	private static final Comparator<Row> NEWEST = (x, y) -> y.touch - x.touch;
	private static final Comparator<Row> BY_PLAN = Comparator.comparing((Row r) -> r.apply.planDate).thenComparingInt(r -> r.id);

	private Object fleet(int tab, int... states) {
		List<Object> l = new ArrayList<>();
		for (Row r : page(rowsIn(tab == 1 ? BY_PLAN : NEWEST, states))) l.add(rowMap(r));
		return db("paiche_table" + tab, null, l);
	}

	private Object driverList(User u) {
		List<Object> l = new ArrayList<>();
		for (Row r : rowsIn(BY_PLAN, 2, 3, 4, 5)) if (r.driver == u) l.add(rowMap(r));
		return db("driver_table", null, page(l));
	}

	private Object carsByRecord() {
		int id = i("record_id");
		List<Row> rows = new ArrayList<>();
		if (m.applies.containsKey(id)) rows.addAll(m.applies.get(id).rows);
		else if (m.rows.containsKey(id)) rows.add(m.rows.get(id));
		List<Object> l = new ArrayList<>();
		for (Row r : rows) l.add(o("id", r.id, "record_car_number", r.car == null ? r.carTypeName : r.car.number));
		total = l.size();
		return db("car_table", null, l);
	}

	private Object timeline() {
		Row r = m.row(i("id"));
		List<Line> l = new ArrayList<>();
		if (r != null) { l.addAll(r.apply.lines); l.addAll(r.lines); }
		l.sort((x, y) -> y.seq - x.seq);
		return db("timeline_table", null, l);
	}

	private Object detail() {
		Row r = m.row(i("id"));
		if (r == null) throw new Fail(3, "派车记录不存在");
		Apply a = r.apply;
		User sp = m.user(a.approverId);
		total = 1;
		return db("paiche_detail", null, list(o("id", r.id, "record_id", a.id, "record_state", r.state, "paiche_protype", a.protype,
				"paiche_memo", a.memo, "use_time_memo", r.useTimeMemo, "record_bm_personphone", a.applicant.mobile,
				"record_bmsp_personphone", sp == null ? "" : sp.mobile, "record_driver_leadername", r.leader == null ? "" : r.leader.name,
				"record_driver_leaderphone", r.leader == null ? "" : r.leader.mobile, "record_car_type", r.carType,
				"record_car_index", "PC" + a.recordDate.substring(0, 10).replace("-", "") + r.id, "record_bm_name", a.bmName,
				"record_bm_person", a.bmPerson, "record_bmsp_person", a.approverName, "record_date", a.recordDate,
				"plan_date", a.planDate, "use_time", r.useTime, "plan_personnum", a.personnum, "record_mdd_name", a.mddName,
				"staff_name", r.driver == null ? "" : r.driver.name, "record_driver_qsdate", r.qsdate,
				"record_car_typename", r.carTypeName, "record_car_number", carNo(r), "record_car_name", carName(r),
				"start_date", r.startDate, "end_date", r.endDate, "start_num", r.startNum, "end_num", r.endNum,
				"use_num", r.useNum, "oil_jine", "0.00")));
	}

	private Object send(User u) {
		JsonObject d = json("DataBase");
		JsonArray cis = d.has("car_info") && d.get("car_info").isJsonArray() ? d.getAsJsonArray("car_info") : new JsonArray();
		if (cis.size() == 0) throw new Fail(3, "请选择车辆和司机");
		List<Object[]> todo = new ArrayList<>();
		for (JsonElement e : cis) {
			JsonObject ci = e.getAsJsonObject();
			Row r = m.rows.get(ji(ci, "id"));
			if (r == null && m.applies.containsKey(ji(ci, "id")))
				for (Row x : m.applies.get(ji(ci, "id")).rows) if (r == null && x.state == 1) r = x;
			if (r == null) throw new Fail(3, "派车记录不存在");
			if (r.state != 1) throw new Fail(3, "该记录已派车或不在待派车状态");
			Car car = m.car(ji(ci, "record_car_id"));
			if (car == null) throw new Fail(3, "请选择车辆");
			if (m.status(car, null) == 100) throw new Fail(3, "该车辆出车中");
			User drv = m.user(ji(ci, "record_driver"));
			if (drv == null) throw new Fail(3, "请选择司机");
			todo.add(new Object[]{r, car, drv, ji(ci, "record_car_type")});
		}
		List<Object> out = new ArrayList<>();
		for (Object[] t : todo) {
			Row r = (Row) t[0];
			r.car = (Car) t[1];
			r.driver = (User) t[2];
			r.leader = u;
			CarType ct = m.carType((Integer) t[3]);
			if (ct != null) { r.carType = ct.id; r.carTypeName = ct.name; }
			r.state = 2;
			m.touch(r);
			m.line(r.lines, r.id, "车队派车", "派车人:" + u.name + "^Z车辆:" + r.car.number + " " + r.car.name
					+ "^Z司机:" + r.driver.name + "^Z电话:" + r.driver.mobile, r.driver);
			out.add(o("id", r.id, "record_state", 2));
		}
		return out;
	}

	// ---- driver ----

	private Object driverGet() {
		Row r = act(2);
		r.state = 3;
		r.qsdate = Model.now();
		m.line(r.lines, r.id, "司机签收", "司机:" + r.driver.name, r.driver);
		return list();
	}

	private Object driverRefuse() {
		Row r = act(2);
		m.line(r.lines, r.id, "司机拒绝签收", "司机:" + r.driver.name + "^Z拒绝原因:" + s("keyTxt"), r.driver).is_abnormal = 1;
		r.state = 1;
		r.reason = s("keyTxt");
		r.car = null;
		r.driver = null;
		r.leader = null;
		return list();
	}

	private Object startTrip() {
		Row r = act(3);
		r.state = 4;
		r.startDate = Model.now();
		r.startNum = r.car == null ? "0" : r.car.odometer;
		m.line(r.lines, r.id, "开始行程", "开始公里数:" + r.startNum, null);
		return list();
	}

	private Object cancel() {
		Row r = act(3);
		r.state = 22;
		r.cancelDate = Model.now();
		r.useNum = "0";
		m.line(r.lines, r.id, "取消行程", "司机:" + r.driver.name + "^Z取消时间:" + r.cancelDate, null).is_abnormal = 1;
		return list();
	}

	private String endKm(Row r) {
		String v = s("end_num");
		if (km(v) < km(r.startNum)) throw new Fail(3, "结束公里数不能小于开始公里数");
		return v;
	}

	private Object pause() {
		Row r = act(4);
		r.endNum = endKm(r);
		r.state = 5;
		m.line(r.lines, r.id, "暂停行程", "暂停公里数:" + r.endNum, null);
		return list();
	}

	private Object resume() {
		Row r = act(5);
		r.state = 4;
		m.line(r.lines, r.id, "继续行程", "开始公里数:" + r.startNum, null);
		return list();
	}

	private Object end() {
		Row r = act(4);
		r.endNum = endKm(r);
		r.useNum = fmt(km(r.endNum) - km(r.startNum));
		if (r.car != null) r.car.odometer = r.endNum;
		r.endDate = Model.now();
		long min = 0;
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			min = (f.parse(r.endDate).getTime() - f.parse(r.startDate).getTime()) / 60000;
		} catch (Exception ignored) {
		}
		r.useTime = String.valueOf(min);
		r.useTimeMemo = min / 60 + "小时" + min % 60 + "分";
		r.state = 6;
		m.line(r.lines, r.id, "结束行程", "结束公里数:" + r.endNum + "^Z行驶公里:" + r.useNum, null).line_todetail = 1;
		return list();
	}

	private Object gongwu(User u) {
		JsonObject d = json("DataBase"), ri = first(d, "record_info"), ci = first(d, "car_info");
		if (ri == null) throw new Fail(3, "申请信息为空");
		if (ci == null) ci = new JsonObject();
		Car car = m.car(ji(ci, "record_car_id"));
		if (car == null && ji(ci, "record_car_id") > 0) throw new Fail(3, "车辆不存在");
		if (car != null && m.status(car, null) == 100) throw new Fail(3, "该车辆出车中");
		if (car != null && ji(ci, "record_car_type") <= 0) ci.addProperty("record_car_type", car.type);
		Apply a = newApply(u, ri);
		a.gongwu = true;
		a.approverName = js(ri, "record_bmsp_person");
		Row r = newRow(a, ci, 4);
		r.car = car;
		r.driver = u;
		r.leader = u;
		r.qsdate = r.startDate = Model.now();
		r.startNum = car == null ? "0" : car.odometer;
		m.line(a.lines, a.id, "公务用车", "用车人:" + u.name + "^Z目的地:" + a.mddName + "^Z车辆:" + carNo(r) + " " + carName(r), u);
		m.line(r.lines, r.id, "开始行程", "开始公里数:" + r.startNum, null);
		return list();
	}

	// ---- history and statistics ----

	/** [from, to] as yyyy-MM-dd for date_type 1 this month, 2/3/4 last 3/6/12 months, 5 startDate..end, else today. */
	private String[] range() {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		String today = f.format(c.getTime());
		int t = i("date_type");
		if (t == 5) return new String[]{day(s("startDate"), today), day(s("endDtate").isEmpty() ? s("endDate") : s("endDtate"), today)};
		if (t == 1) c.set(Calendar.DAY_OF_MONTH, 1);
		else if (t >= 2 && t <= 4) c.add(Calendar.MONTH, t == 2 ? -3 : t == 3 ? -6 : -12);
		return new String[]{f.format(c.getTime()), today};
	}

	private static String day(String v, String dflt) {
		Matcher mt = Pattern.compile("(\\d+)\\D+(\\d+)\\D+(\\d+)").matcher(v);
		return mt.find() ? String.format("%04d-%02d-%02d", Integer.parseInt(mt.group(1)), Integer.parseInt(mt.group(2)), Integer.parseInt(mt.group(3))) : dflt;
	}

	/** Ended (6) and cancelled (22) rows finished in the range, for the driver and protype asked; newest first. */
	private List<Row> finished(String[] range, boolean withProtype, int... states) {
		List<Row> l = new ArrayList<>();
		for (Row r : m.rows.values()) {
			String when = r.state == 6 ? r.endDate : r.cancelDate;
			if ((r.state == 6 || r.state == 22) && Arrays.stream(states).anyMatch(x -> x == r.state) && when.length() >= 10
					&& when.substring(0, 10).compareTo(range[0]) >= 0 && when.substring(0, 10).compareTo(range[1]) <= 0
					&& (s("driver").isEmpty() || (r.driver != null && String.valueOf(r.driver.id).equals(s("driver"))))
					&& (!withProtype || s("protype").isEmpty() || String.valueOf(r.apply.protype).equals(s("protype"))))
				l.add(r);
		}
		l.sort((x, y) -> (y.state == 6 ? y.endDate : y.cancelDate).compareTo(x.state == 6 ? x.endDate : x.cancelDate));
		return l;
	}

	private Object history() {
		List<Object> l = new ArrayList<>();
		for (Row r : page(finished(range(), true, 6, 22))) l.add(rowMap(r));
		return db("history_table", null, l);
	}

	private Object totalTrips() {
		String[] rg = range();
		return list(o("total", String.valueOf(finished(rg, false, 6, 22).size()), "start_date", rg[0], "end_date", rg[1]));
	}

	private Object totalKm() {
		String[] rg = range();
		double sum = 0;
		for (Row r : finished(rg, true, 6)) sum += km(r.useNum);
		return list(o("total", fmt(sum), "start_date", rg[0], "end_date", rg[1]));
	}
}
