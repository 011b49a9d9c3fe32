package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Data of the stand-in server (see StandInServer): master data seeded at start, plus the
 * applications, car rows and timeline entries the app's flows create. All in memory.
 */
class Model {
	static class Organ {
		int id, parent, typeClass;
		String name;
		Organ(int id, String name, int parent, int typeClass) { this.id = id; this.name = name; this.parent = parent; this.typeClass = typeClass; }
	}

	static class User {
		int id, organ;
		String name, mobile, pwd, modules, token;
		User(int id, String name, String mobile, String pwd, int organ, String modules) {
			this.id = id; this.name = name; this.mobile = mobile; this.pwd = pwd; this.organ = organ; this.modules = modules;
		}
		boolean has(int module) {
			for (String m : modules.split(",")) if (m.trim().equals(String.valueOf(module))) return true;
			return false;
		}
	}

	static class CarType {
		int id, seats;
		String name;
		CarType(int id, String name, int seats) { this.id = id; this.name = name; this.seats = seats; }
	}

	static class Car {
		int id, type;
		String number, name, odometer;
		Car(int id, String number, String name, int type, String odometer) { this.id = id; this.number = number; this.name = name; this.type = type; this.odometer = odometer; }
	}

	static class Dest {
		int id;
		String name;
		Dest(int id, String name) { this.id = id; this.name = name; }
	}

	/** An approver's decision at a level. */
	static class Decision {
		int level, staff;
		boolean agree;
		Decision(int level, int staff, boolean agree) { this.level = level; this.staff = staff; this.agree = agree; }
	}

	/** An application (record_id): who, where, when, and where its approval stands. */
	static class Apply {
		int id, protype, bmId, mddId, personnum, level, approverId, touch;
		User applicant;
		String memo, bmName, bmPerson, mddName, planDate, recordDate, approverName;
		boolean gongwu;
		final List<Decision> decisions = new ArrayList<>();
		final List<Row> rows = new ArrayList<>();
		final List<Line> lines = new ArrayList<>();
		int neededLevels() { return protype == 1 ? 1 : 3; }
	}

	/** A car row (派车单, id): one requested car of an application, with its trip. */
	static class Row {
		int id, state, carType, touch;
		Apply apply;
		String carTypeName, qsdate = "", startDate = "", startNum = "0", endDate = "", endNum = "", useNum = "",
				useTime = "", useTimeMemo = "", cancelDate = "", reason = "";
		Car car;
		User driver, leader;
		final List<Line> lines = new ArrayList<>();
	}

	/** A timeline entry; the field names are TimelineTable's. */
	static class Line {
		int relation_id, line_todetail, line_call, is_abnormal;
		String line_name, line_memo_jinfu, line_memo_lemon = "", record_date, line_staff_name = "", line_staff_mobile = "";
		transient int seq;
	}

	final List<Organ> organs = new ArrayList<>();
	final List<User> users = new ArrayList<>();
	final List<CarType> carTypes = new ArrayList<>();
	final List<Car> cars = new ArrayList<>();
	final List<Dest> dests = new ArrayList<>();
	final Map<Integer, Apply> applies = new LinkedHashMap<>();
	final Map<Integer, Row> rows = new LinkedHashMap<>();
	int nextApply = 1001, seq;

	Model() {
		organs.add(new Organ(1, "示范单位", 0, 2));
		organs.add(new Organ(11, "综合办公室", 1, 3));
		organs.add(new Organ(12, "财务部", 1, 3));
		organs.add(new Organ(13, "总务部", 1, 3));
		organs.add(new Organ(14, "车队", 13, 3));
		users.add(new User(1, "管理员", "13800000000", "123456", 11, "26,27,28,29,30,36,37,38"));
		users.add(new User(2, "张明", "13800000001", "123456", 11, "27"));
		users.add(new User(3, "李娜", "13800000002", "123456", 11, "27,28"));
		users.add(new User(4, "王强", "13800000003", "123456", 12, "27,28"));
		users.add(new User(5, "赵刚", "13800000004", "123456", 1, "36"));
		users.add(new User(6, "陈静", "13800000005", "123456", 13, "37"));
		users.add(new User(7, "刘洋", "13800000006", "123456", 14, "29,30,38"));
		users.add(new User(8, "孙师傅", "13800000007", "123456", 14, "26"));
		users.add(new User(9, "周师傅", "13800000008", "123456", 14, "26"));
		users.add(new User(10, "吴师傅", "13800000009", "123456", 14, "26"));
		carTypes.add(new CarType(1, "5座轿车", 4));
		carTypes.add(new CarType(2, "7座商务车", 6));
		carTypes.add(new CarType(3, "19座中巴", 18));
		cars.add(new Car(1, "京A10001", "丰田凯美瑞", 1, "23456"));
		cars.add(new Car(2, "京A10002", "大众帕萨特", 1, "18200.5"));
		cars.add(new Car(3, "京A10003", "本田雅阁", 1, "9800"));
		cars.add(new Car(4, "京A20001", "别克GL8", 2, "45210"));
		cars.add(new Car(5, "京A20002", "本田奥德赛", 2, "30150"));
		cars.add(new Car(6, "京A30001", "丰田考斯特", 3, "60500"));
		cars.add(new Car(7, "京A20003", "丰田埃尔法", 2, "12000"));
		cars.add(new Car(8, "京A10004", "日产天籁", 1, "5600"));
		String[] d = {"机场", "火车站", "市政府", "分行营业部", "会展中心"};
		for (int i = 0; i < d.length; i++) dests.add(new Dest(i + 1, d[i]));
	}

	static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()); }

	User user(int id) { for (User u : users) if (u.id == id) return u; return null; }
	Organ organ(int id) { for (Organ o : organs) if (o.id == id) return o; return null; }
	CarType carType(int id) { for (CarType t : carTypes) if (t.id == id) return t; return null; }
	Car car(int id) { for (Car c : cars) if (c.id == id) return c; return null; }
	String organName(int id) { Organ o = organ(id); return o == null ? "" : o.name; }

	/** A car row by its id, or the first row of an application id; null if neither. */
	Row row(int id) {
		Row r = rows.get(id);
		if (r == null && applies.containsKey(id) && !applies.get(id).rows.isEmpty()) r = applies.get(id).rows.get(0);
		return r;
	}

	/** 100 on the road (a row in state 4), 5 paused, 3 assigned (state 2 or 3), 0 free. */
	int status(Car car, User driver) {
		int s = 0;
		for (Row r : rows.values()) {
			if ((car != null && r.car == car) || (driver != null && r.driver == driver)) {
				if (r.state == 4) return 100;
				if (r.state == 5) s = 5;
				else if ((r.state == 2 || r.state == 3) && s == 0) s = 3;
			}
		}
		return s;
	}

	int freeCars(int type) {
		int n = 0;
		for (Car c : cars) if (c.type == type && status(c, null) == 0) n++;
		return n;
	}

	Line line(List<Line> to, int relation, String name, String memo, User staff) {
		Line l = new Line();
		l.relation_id = relation;
		l.line_name = name;
		l.line_memo_jinfu = memo;
		l.record_date = now();
		if (staff != null) { l.line_staff_name = staff.name; l.line_staff_mobile = staff.mobile; l.line_call = 1; }
		l.seq = ++seq;
		to.add(l);
		return l;
	}

	void touch(Row r) { r.touch = ++seq; r.apply.touch = seq; }
}
