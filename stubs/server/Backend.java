package server;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import java.util.function.ToLongFunction;

/**
 * Stand-in backend (not the real one): the rules of every /juhui and /mall endpoint the app sends,
 * applied to the state in {@link Store}. All calls run one at a time.
 *
 * Request fields the app's code does not fix, as this server takes them:
 * - /gold/gunProduct: userId, secretKey, productId and questionItemId, the questionItemId of the
 *   chosen TQuestionItem (one per question, joined with "," when a product has several). A request
 *   without it, or with a wrong item, is a wrong answer: the chance is used up and nothing is paid.
 * - /gold/shareProduct, /product/getAd, /product/getBanner, /product/getOtherRecommendProducts,
 *   /product/collectProduct: userId, secretKey, productId.
 * - /prize/collectPrize: userId, secretKey, prizeId. /coupon/collectCoupon: userId, secretKey, couponId.
 * - /login: telephone, password (md5 hex), loginType, lastLoginDeviceCode, devicePlatform.
 * - /mall/listCreditGoods: pageNum, pageCount (userId, secretKey optional).
 * - sortType of /product/getAdList: 1 newest (highest productId first), 2 nearest to
 *   userLatitude/userLongitude (newest when they are absent), 3 largest remaining balance.
 *
 * The product detail (/product/getAd, /product/getBanner, /product/getOtherRecommendProducts)
 * answers logged-out callers as the public lists that lead to it do; a stale key still gets 201.
 *
 * Codes of its own, which the app shows as a plain failure: 202 a field is missing or names nothing;
 * 215 the rule refuses (prize not open, no slot left, per-user cap reached, free draw already taken,
 * not the winner, already posted); 216 /register or /findPWD without the SMS code last sent to the
 * phone (messageCode; a code is used once).
 *
 * The city of a phone number (getMessageCode type 0 answers 214 when it is not open): the city of the
 * longest prefix in the seed's phoneAreas that the number starts with; no match means no city. With
 * the seed, numbers starting with 139 belong to Hangzhou (not open), 137 to Guangzhou, other numbers
 * starting with 1 to Shenzhen.
 *
 * Points: registering gives 100, the inviter whose onlyCode is given gets 50 (an unknown code is
 * ignored), a daily sign-in gives 5.
 */
class Backend {

	static final int REGISTER_POINTS = 100;
	static final int INVITE_POINTS = 50;
	static final int SIGN_POINTS = 5;
	static final long FIRST_NUMBER = 10000001L;
	static final long HOUR = 60L * 60 * 1000;

	/** A request as the server read it: fields of the query string and body, uploaded parts, Host. */
	static class Request {
		Map<String, String> params = new HashMap<String, String>();
		Map<String, Store.Upload> files = new LinkedHashMap<String, Store.Upload>();
		String host;

		String get(String name) {
			String value = params.get(name);
			return value == null ? "" : value.trim();
		}

		int getInt(String name, int fallback) {
			try {
				return Integer.parseInt(get(name));
			} catch (NumberFormatException e) {
				return fallback;
			}
		}

		long getLong(String name, long fallback) {
			try {
				return Long.parseLong(get(name));
			} catch (NumberFormatException e) {
				return fallback;
			}
		}

		double getDouble(String name) {
			try {
				return Double.parseDouble(get(name));
			} catch (NumberFormatException e) {
				return 0;
			}
		}

		String url(String path) {
			return "http://" + host + path;
		}
	}

	/** What an endpoint answers: the code, the message and the payload of the envelope. */
	static class Reply {
		int code;
		String msg;
		Object data;
		int http = 200;

		Reply(int code, String msg, Object data) {
			this.code = code;
			this.msg = msg;
			this.data = data;
		}
	}

	final Store store;
	private final Map<String, String> smsCodes = new HashMap<String, String>();
	private final Random random = new SecureRandom();
	private int uploadSeq;

	Backend(Store store) {
		this.store = store;
	}

	synchronized String lastSmsCode(String telephone) {
		return smsCodes.get(telephone);
	}

	synchronized Reply juhui(String path, Request r) {
		settlePrizes();
		switch (path) {
		case "/getMessageCode": return getMessageCode(r);
		case "/register": return register(r);
		case "/login": return login(r);
		case "/findPWD": return findPassword(r);
		case "/user/getUserInformation": return getUserInformation(r);
		case "/user/perfectInformation": return perfectInformation(r);
		case "/user/uploadUserAvatarImg": return uploadAvatar(r);
		case "/user/sign": return sign(r);
		case "/user/getSignState": return getSignState(r);
		case "/user/updUserLocation": return updateLocation(r);
		case "/getConstants": return getConstants(r);
		case "/getVersion": return getVersion(r);
		case "/listOpenCitys": return listOpenCities(r);
		case "/product/getBannerImageUrls": return getBannerImageUrls(r);
		case "/product/getHomeRecommendProducts": return getHomeRecommendProducts(r);
		case "/product/getAdList": return getAdList(r);
		case "/product/searchProducts": return searchProducts(r);
		case "/product/getAd":
		case "/product/getBanner": return getAd(r);
		case "/product/getOtherRecommendProducts": return getOtherRecommendProducts(r);
		case "/gold/gunProduct": return gunProduct(r);
		case "/gold/shareProduct": return shareProduct(r);
		case "/user/getUserGoldBal": return getGoldBalance(r);
		case "/user/getUserScoreBal": return getScoreBalance(r);
		case "/product/collectProduct": return collectProduct(r);
		case "/product/removeCollectProduct": return removeCollectProduct(r);
		case "/product/getCollectProducts": return getCollectProducts(r);
		case "/coupon/collectCoupon": return collectCoupon(r);
		case "/coupon/removeCollectCoupon": return removeCollectCoupon(r);
		case "/coupon/getCollectCoupons": return getCollectCoupons(r);
		case "/prize/collectPrize": return collectPrize(r);
		case "/prize/removeCollectPrize": return removeCollectPrize(r);
		case "/prize/getCollectPrizes": return getCollectPrizes(r);
		case "/prize/getPrizes": return getPrizes(r);
		case "/prize/getPrize": return getPrize(r);
		case "/prize/scoreDrawPrize": return drawPrize(r, 1);
		case "/prize/freeDrawPrize": return drawPrize(r, 0);
		case "/prize/listUserDrawFlow": return listUserDrawFlow(r);
		case "/prize/listHistoryIssue": return listHistoryIssue(r);
		case "/prize/showSharedPrizes": return showSharedPrizes(r);
		case "/prize/sharePrize": return sharePrize(r);
		case "/user/listDeliveryAddress": return listAddresses(r);
		case "/user/getDefaultDeliveryAddress": return getDefaultAddress(r);
		case "/user/setDefaultDeliveryAddress": return setDefaultAddress(r);
		case "/user/addDeliveryAddress": return saveAddress(r, false);
		case "/user/updDeliveryAddress": return saveAddress(r, true);
		case "/user/removeDeliveryAddress": return removeAddress(r);
		default: return null;
		}
	}

	synchronized Reply mall(String path, Request r) {
		switch (path) {
		case "/listCreditGoods": return listCreditGoods(r);
		case "/getCreditGood": return getCreditGood(r);
		case "/createOrder": return createOrder(r);
		case "/listOrders": return listOrders(r);
		case "/delOrder": return deleteOrder(r);
		default: return null;
		}
	}

	// ---- envelopes and sessions

	private static Reply ok(Object data) {
		return new Reply(200, "success", data);
	}

	private static Reply fail(int code, String msg) {
		return new Reply(code, msg, "");
	}

	private static Reply stale() {
		return fail(201, "您的账号在其它地方登录");
	}

	private static Reply missing() {
		return fail(202, "参数错误");
	}

	private static Reply refused(String msg) {
		return fail(215, msg);
	}

	/** The caller when userId and secretKey match the user's live key, else null. */
	private Store.User current(Request r) {
		String userId = r.get("userId");
		if (userId.length() == 0) {
			return null;
		}
		Store.User user = store.userById(userId);
		if (user == null || user.secretKey == null || !user.secretKey.equals(r.get("secretKey"))) {
			return null;
		}
		return user;
	}

	/** A public endpoint answers logged-out callers; only a userId with a wrong key is refused. */
	private boolean staleKey(Request r) {
		return r.get("userId").length() != 0 && current(r) == null;
	}

	private String newKey() {
		byte[] bytes = new byte[16];
		random.nextBytes(bytes);
		return hex(bytes);
	}

	private static Map<String, Object> obj(Object... pairs) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			map.put((String) pairs[i], pairs[i + 1]);
		}
		return map;
	}

	private static <T> List<T> page(List<T> all, Request r) {
		int pageNum = r.getInt("pageNum", 1);
		int pageCount = r.getInt("pageCount", 10);
		if (pageNum < 1) {
			pageNum = 1;
		}
		if (pageCount < 1) {
			pageCount = 10;
		}
		int from = (pageNum - 1) * pageCount;
		if (from >= all.size()) {
			return new ArrayList<T>();
		}
		return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + pageCount)));
	}

	private static String hex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	private static String day(long time) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
	}

	private static String join(List<String> parts, String separator) {
		StringBuilder sb = new StringBuilder();
		for (String part : parts) {
			if (sb.length() != 0) {
				sb.append(separator);
			}
			sb.append(part);
		}
		return sb.toString();
	}

	/** One more than the largest id of the items, and at least floor + 1. */
	private static <T> long nextId(List<T> items, long floor, ToLongFunction<T> id) {
		long max = floor;
		for (T item : items) {
			max = Math.max(max, id.applyAsLong(item));
		}
		return max + 1;
	}

	// ---- account

	/** The city of a phone number: longest matching prefix of the seed's phoneAreas, else null. */
	String phoneCity(String telephone) {
		Store.PhoneArea best = null;
		for (Store.PhoneArea area : store.phoneAreas) {
			if (telephone.startsWith(area.prefix) && (best == null || area.prefix.length() > best.prefix.length())) {
				best = area;
			}
		}
		return best == null ? null : best.cityId;
	}

	private Reply getMessageCode(Request r) {
		String telephone = r.get("telephone");
		String type = r.get("messageType");
		if (telephone.length() < 3) {
			return missing();
		}
		Store.User user = store.userByPhone(telephone);
		if ("0".equals(type)) {
			if (user != null) {
				return fail(205, "该手机号已注册");
			}
			String city = phoneCity(telephone);
			if (city == null || !store.openCities.contains(city)) {
				return fail(214, "你手机所在城市尚未开通");
			}
		} else if ("1".equals(type)) {
			if (user == null) {
				return fail(204, "该账号不存在");
			}
		} else {
			return missing();
		}
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(telephone, code);
		// The code reaches no phone: it is only printed to the server's standard output and kept
		// for lastSmsCode, whereas a real SMS verification step sends it to the number by text
		// message.
		System.out.println("[stub-server] SMS code for " + telephone + ": " + code);
		return ok(obj("messageCode", ""));
	}

	/** The code last sent to the phone, checked here and used up: the reply to getMessageCode does not carry it. */
	private boolean codeMatches(Request r) {
		String code = smsCodes.get(r.get("telephone"));
		if (code == null || !code.equals(r.get("messageCode"))) {
			return false;
		}
		smsCodes.remove(r.get("telephone"));
		return true;
	}

	private String newOnlyCode() {
		String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
		while (true) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < 6; i++) {
				sb.append(letters.charAt(random.nextInt(letters.length())));
			}
			if (store.userByOnlyCode(sb.toString()) == null) {
				return sb.toString();
			}
		}
	}

	private Reply register(Request r) {
		String telephone = r.get("telephone");
		String password = r.get("password").toLowerCase();
		if (telephone.length() < 3 || password.length() == 0) {
			return fail(202, "注册失败");
		}
		if (store.userByPhone(telephone) != null) {
			return fail(205, "该手机号已注册");
		}
		if (!codeMatches(r)) {
			return fail(216, "验证码错误");
		}
		Store.User user = new Store.User();
		user.userId = String.valueOf(nextId(store.users, 10000, u -> Long.parseLong(u.userId)));
		user.telephone = telephone;
		user.password = password;
		user.userName = r.get("userName").length() != 0 ? r.get("userName")
				: "用户" + telephone.substring(Math.max(0, telephone.length() - 4));
		user.userGender = r.getInt("userGender", 0);
		user.onlyCode = newOnlyCode();
		user.scoreBal = REGISTER_POINTS;
		user.secretKey = newKey();
		String invitorCode = r.get("invitorOnlyCode");
		Store.User inviter = invitorCode.length() == 0 ? null : store.userByOnlyCode(invitorCode);
		if (inviter != null) {
			inviter.scoreBal += INVITE_POINTS;
		}
		store.users.add(user);
		Reply reply = ok(obj("userId", user.userId, "secretKey", user.secretKey, "scoreGainNum", REGISTER_POINTS,
				"onlyCode", user.onlyCode));
		reply.msg = "注册成功";
		return reply;
	}

	private Reply login(Request r) {
		String telephone = r.get("telephone");
		String password = r.get("password").toLowerCase();
		if (telephone.length() == 0 || password.length() == 0) {
			return fail(207, "手机号或密码错误");
		}
		Store.User user = store.userByPhone(telephone);
		if (user == null) {
			return fail(204, "该账号不存在");
		}
		if (!password.equals(user.password)) {
			return fail(203, "手机号或密码错误");
		}
		return loggedIn(user);
	}

	private Reply findPassword(Request r) {
		Store.User user = store.userByPhone(r.get("telephone"));
		if (user == null) {
			return fail(204, "该账号不存在");
		}
		String password = r.get("password").toLowerCase();
		if (password.length() == 0) {
			return missing();
		}
		if (!codeMatches(r)) {
			return fail(216, "验证码错误");
		}
		user.password = password;
		return loggedIn(user);
	}

	/** Login and findPWD both end here: the user gets a new key, and the reply carries it. */
	private Reply loggedIn(Store.User user) {
		user.secretKey = newKey();
		return ok(obj("userId", user.userId, "secretKey", user.secretKey, "onlyCode", user.onlyCode));
	}

	private String avatarUrl(Store.User user, Request r) {
		return r.url(user.avatarPath.length() != 0 ? user.avatarPath : "/juhui/img/avatar/default.png");
	}

	/** The streak still stands only when the last sign-in was today or yesterday. */
	private int signDays(Store.User user) {
		long now = System.currentTimeMillis();
		if (user.lastSignDate.equals(day(now)) || user.lastSignDate.equals(day(now - Store.DAY))) {
			return user.continueSignDays;
		}
		return 0;
	}

	private Reply getUserInformation(Request r) {
		Store.User u = current(r);
		if (u == null) {
			return stale();
		}
		return ok(obj("userId", u.userId, "userName", u.userName, "phone", u.telephone, "userGender", u.userGender,
				"userBirthTime", u.userBirthTime, "userEmail", u.userEmail, "userOccupation", u.userOccupation,
				"userDegree", u.userDegree, "userMonthlyIncome", u.userMonthlyIncome,
				"continueSignDays", signDays(u), "continueSignMaxDays", u.continueSignMaxDays,
				"userBirthProvinceId", u.userBirthProvinceId, "userBirthCityId", u.userBirthCityId,
				"userBirthDistId", u.userBirthDistId, "userLiveProvinceId", u.userLiveProvinceId,
				"userLiveCityId", u.userLiveCityId, "userLiveDistId", u.userLiveDistId,
				"userAvatarUrl", avatarUrl(u, r), "fillUserBirthTimeTimes", String.valueOf(u.birthChanges),
				"fillUserGenderTimes", String.valueOf(u.genderChanges)));
	}

	private Reply perfectInformation(Request r) {
		Store.User u = current(r);
		if (u == null) {
			return stale();
		}
		boolean changed = false;
		if (r.params.containsKey("userGender")) {
			int gender = r.getInt("userGender", -1);
			if (u.genderChanges >= 1 || (gender != 0 && gender != 1)) {
				return ok(obj("isSuccess", 0));
			}
			u.userGender = gender;
			u.genderChanges++;
			changed = true;
		}
		if (r.params.containsKey("userBirthTime")) {
			u.userBirthTime = r.get("userBirthTime");
			u.birthChanges++;
			changed = true;
		}
		if (r.params.containsKey("userName")) {
			if (r.get("userName").length() == 0) {
				return ok(obj("isSuccess", 0));
			}
			u.userName = r.get("userName");
			changed = true;
		}
		String[] plain = { "userEmail", "userDegree", "userOccupation", "userMonthlyIncome", "userBirthProvinceId",
				"userBirthCityId", "userBirthDistId", "userLiveProvinceId", "userLiveCityId", "userLiveDistId" };
		for (String name : plain) {
			if (!r.params.containsKey(name)) {
				continue;
			}
			String value = r.get(name);
			if ("userEmail".equals(name)) u.userEmail = value;
			else if ("userDegree".equals(name)) u.userDegree = value;
			else if ("userOccupation".equals(name)) u.userOccupation = value;
			else if ("userMonthlyIncome".equals(name)) u.userMonthlyIncome = value;
			else if ("userBirthProvinceId".equals(name)) u.userBirthProvinceId = value;
			else if ("userBirthCityId".equals(name)) u.userBirthCityId = value;
			else if ("userBirthDistId".equals(name)) u.userBirthDistId = value;
			else if ("userLiveProvinceId".equals(name)) u.userLiveProvinceId = value;
			else if ("userLiveCityId".equals(name)) u.userLiveCityId = value;
			else u.userLiveDistId = value;
			changed = true;
		}
		return ok(obj("isSuccess", changed ? 1 : 0));
	}

	private static String extension(Store.Upload upload, String fallback) {
		String name = upload.fileName == null ? "" : upload.fileName;
		int dot = name.lastIndexOf('.');
		if (dot >= 0 && dot < name.length() - 1 && name.length() - dot <= 6) {
			return name.substring(dot).toLowerCase();
		}
		return fallback;
	}

	/** Multipart; the app's handler reads responseData as an object, so failures carry isSuccess 0. */
	private Reply uploadAvatar(Request r) {
		Store.User u = current(r);
		Store.Upload file = r.files.get("file");
		if (u == null || file == null || file.bytes.length == 0) {
			Reply reply = u == null ? stale() : missing();
			reply.data = obj("isSuccess", 0);
			return reply;
		}
		String path = "/juhui/upload/avatar/" + u.userId + "_" + (++uploadSeq) + extension(file, ".jpg");
		store.uploads.put(path, file);
		u.avatarPath = path;
		return ok(obj("isSuccess", 1, "netUserAvatarUrl", r.url(path)));
	}

	private Reply sign(Request r) {
		Store.User u = current(r);
		if (u == null) {
			return stale();
		}
		long now = System.currentTimeMillis();
		String today = day(now);
		if (today.equals(u.lastSignDate)) {
			return ok(obj("isSuccess", 0));
		}
		u.continueSignDays = u.lastSignDate.equals(day(now - Store.DAY)) ? u.continueSignDays + 1 : 1;
		u.continueSignMaxDays = Math.max(u.continueSignMaxDays, u.continueSignDays);
		u.lastSignDate = today;
		u.scoreBal += SIGN_POINTS;
		return ok(obj("isSuccess", 1));
	}

	private Reply getSignState(Request r) {
		Store.User u = current(r);
		if (u == null) {
			return stale();
		}
		return ok(obj("signState", day(System.currentTimeMillis()).equals(u.lastSignDate) ? 1 : 0));
	}

	private Reply updateLocation(Request r) {
		Store.User u = current(r);
		if (u == null) {
			return stale();
		}
		u.longitude = r.getDouble("userLongitude");
		u.latitude = r.getDouble("userLatitude");
		return ok(obj("isSuccess", 1));
	}

	private Reply listOpenCities(Request r) {
		Store.User u = current(r);
		if (u == null) {
			return stale();
		}
		List<String> cities = new ArrayList<String>(store.openCities);
		String first = null;
		if (cities.contains(u.userLiveCityId)) {
			first = u.userLiveCityId;
		} else {
			String[] phones = { r.get("telephone"), u.telephone };
			for (String phone : phones) {
				String city = phoneCity(phone);
				if (city != null && cities.contains(city)) {
					first = city;
					break;
				}
			}
		}
		if (first != null) {
			cities.remove(first);
			cities.add(0, first);
		}
		List<Object> list = new ArrayList<Object>();
		for (String city : cities) {
			list.add(obj("regionId", city));
		}
		return ok(list);
	}

	private Reply getGoldBalance(Request r) {
		Store.User u = current(r);
		return u == null ? stale() : ok(obj("userGoldBal", u.goldBal));
	}

	private Reply getScoreBalance(Request r) {
		Store.User u = current(r);
		return u == null ? stale() : ok(obj("userScoreBal", u.scoreBal));
	}

	// ---- configuration

	private Reply getConstants(Request r) {
		if (staleKey(r)) {
			return stale();
		}
		return ok(store.constants);
	}

	int latestVersion() {
		String given = System.getProperty("juhui.server.latestVersion");
		if (given != null) {
			try {
				return Integer.parseInt(given.trim());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return store.version.latestVersion;
	}

	String apkPath() {
		return "/juhui/download/" + store.version.fileName;
	}

	/** The stand-in APK's bytes: a text naming the version, since no real build exists here. */
	byte[] apkBytes() {
		String text = "stand-in download for versionCode " + latestVersion() + "\n";
		try {
			return text.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private Reply getVersion(Request r) {
		if (staleKey(r)) {
			return stale();
		}
		Store.Version v = store.version;
		// count is the byte length of the text from apkBytes and remark links to that text, so
		// what the app downloads is no installable package.
		return ok(obj("name", v.versionName, "code", v.fileName, "imageUrl", r.url("/juhui/img/version/icon.png"),
				"type", latestVersion(), "count", apkBytes().length, "address", "", "phone", v.notes,
				"remark", r.url(apkPath())));
	}

	// ---- products

	private static String productImage(Store.Product p, String suffix) {
		return "/juhui/img/product/" + p.productId + "_" + suffix + ".png";
	}

	private Map<String, Object> productVo(Store.Product p, Store.User u, Request r) {
		return obj("productId", p.productId, "productTitle", p.productTitle,
				"productMoneySum", String.valueOf(p.moneySum), "productMoneyUnit", String.valueOf(p.moneyUnit),
				"productMoneyBal", String.valueOf(p.moneyBal),
				"productShareMoneyUnit", String.valueOf(p.shareMoneyUnit),
				"isUseAble", u != null && u.answeredProducts.contains(p.productId) ? 1 : 0,
				"isShareAble", u != null && u.sharedProducts.contains(p.productId) ? 1 : 0,
				"productPromotImageThumbnailPath", r.url(productImage(p, "thumb")),
				"productType", p.productType, "productLongitude", p.longitude, "productLatitude", p.latitude);
	}

	private List<Object> productList(List<Store.Product> products, Store.User u, Request r) {
		List<Object> list = new ArrayList<Object>();
		for (Store.Product p : products) {
			list.add(productVo(p, u, r));
		}
		return list;
	}

	private static long id(Store.Product p) {
		try {
			return Long.parseLong(p.productId);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The id of the product's question at index q. */
	private static long questionId(Store.Product p, int q) {
		return id(p) * 10 + q + 1;
	}

	/** The id of the question's item at index i. */
	private static long itemId(long questionId, int i) {
		return questionId * 10 + i + 1;
	}

	private static void sortProducts(List<Store.Product> list, String sortType, final double lat, final double lon) {
		final Comparator<Store.Product> newest = new Comparator<Store.Product>() {
			@Override
			public int compare(Store.Product a, Store.Product b) {
				return Long.compare(id(b), id(a));
			}
		};
		if ("2".equals(sortType) && (lat != 0 || lon != 0)) {
			Collections.sort(list, new Comparator<Store.Product>() {
				@Override
				public int compare(Store.Product a, Store.Product b) {
					int c = Double.compare(distance(a, lat, lon), distance(b, lat, lon));
					return c != 0 ? c : newest.compare(a, b);
				}
			});
		} else if ("3".equals(sortType)) {
			Collections.sort(list, new Comparator<Store.Product>() {
				@Override
				public int compare(Store.Product a, Store.Product b) {
					int c = Integer.compare(b.moneyBal, a.moneyBal);
					return c != 0 ? c : newest.compare(a, b);
				}
			});
		} else {
			Collections.sort(list, newest);
		}
	}

	private static double distance(Store.Product p, double lat, double lon) {
		double dLat = p.latitude - lat;
		double dLon = (p.longitude - lon) * Math.cos(Math.toRadians(lat));
		return dLat * dLat + dLon * dLon;
	}

	private Reply getAdList(Request r) {
		if (staleKey(r)) {
			return stale();
		}
		String city = r.get("city");
		String dist = r.get("dist");
		int type = r.getInt("productType", 0);
		List<Store.Product> list = new ArrayList<Store.Product>();
		for (Store.Product p : store.products) {
			if ((city.length() == 0 || city.equals(p.cityId)) && (dist.length() == 0 || dist.equals(p.distId))
					&& (type <= 0 || type == p.productType)) {
				list.add(p);
			}
		}
		sortProducts(list, r.get("sortType"), r.getDouble("userLatitude"), r.getDouble("userLongitude"));
		return ok(productList(page(list, r), current(r), r));
	}

	private Reply searchProducts(Request r) {
		if (staleKey(r)) {
			return stale();
		}
		String keyword = r.get("productTile");
		List<Store.Product> list = new ArrayList<Store.Product>();
		for (Store.Product p : store.products) {
			if (p.productTitle.contains(keyword)) {
				list.add(p);
			}
		}
		sortProducts(list, "1", 0, 0);
		return ok(productList(page(list, r), current(r), r));
	}

	/** Products of the caller's city (its open live city, else the first open city) with a reward left. */
	private Reply getHomeRecommendProducts(Request r) {
		if (staleKey(r)) {
			return stale();
		}
		Store.User u = current(r);
		String city = u != null && store.openCities.contains(u.userLiveCityId) ? u.userLiveCityId
				: store.openCities.isEmpty() ? "" : store.openCities.get(0);
		List<Store.Product> list = new ArrayList<Store.Product>();
		for (Store.Product p : store.products) {
			if (city.equals(p.cityId) && p.moneyBal >= p.moneyUnit) {
				list.add(p);
			}
		}
		sortProducts(list, "3", 0, 0);
		return ok(productList(list.subList(0, Math.min(10, list.size())), u, r));
	}

	/** Other products of the same category and city. */
	private Reply getOtherRecommendProducts(Request r) {
		if (staleKey(r)) {
			return stale();
		}
		Store.User u = current(r);
		Store.Product product = store.product(r.get("productId"));
		List<Store.Product> list = new ArrayList<Store.Product>();
		if (product != null) {
			for (Store.Product p : store.products) {
				if (p != product && p.productType == product.productType && p.cityId.equals(product.cityId)) {
					list.add(p);
				}
			}
		}
		sortProducts(list, "1", 0, 0);
		return ok(productList(list, u, r));
	}

	/** The detail; its keys come in a fixed order, since the app compares replies character by character. */
	private Reply getAd(Request r) {
		if (staleKey(r)) {
			return stale();
		}
		Store.User u = current(r);
		Store.Product p = store.product(r.get("productId"));
		if (p == null) {
			return missing();
		}
		Map<String, Object> vo = productVo(p, u, r);
		List<Object> images = new ArrayList<Object>();
		for (int i = 1; i <= 3; i++) {
			images.add(obj("productImageNetUrl", r.url(productImage(p, String.valueOf(i)))));
		}
		List<Object> questions = new ArrayList<Object>();
		for (int q = 0; q < p.questions.size(); q++) {
			Store.Question question = p.questions.get(q);
			long questionId = questionId(p, q);
			List<Object> items = new ArrayList<Object>();
			for (int i = 0; i < question.answers.size(); i++) {
				items.add(obj("questionItemId", itemId(questionId, i), "questionId", questionId,
						"itemContent", question.answers.get(i), "isRightAnswer", i == question.right ? 1 : 0));
			}
			questions.add(obj("questionId", questionId, "questionContent", question.content, "items", items));
		}
		vo.put("images", images);
		vo.put("isCollect", u != null && u.collectedProducts.contains(p.productId) ? 1 : 0);
		vo.put("productUrl", p.productUrl);
		vo.put("productWx", p.productWx);
		vo.put("productSina", p.productSina);
		vo.put("callTelephone", p.callTelephone);
		vo.put("msgTelephone", p.msgTelephone);
		vo.put("productDetailAddress", p.detailAddress);
		vo.put("questions", questions);
		return ok(vo);
	}

	/** Right when, for every question of the product, the right item's id is among those sent. */
	private static boolean answeredRight(Store.Product p, String sent) {
		if (sent.length() == 0 || p.questions.isEmpty()) {
			return false;
		}
		List<String> chosen = new ArrayList<String>();
		for (String part : sent.split(",")) {
			chosen.add(part.trim());
		}
		for (int q = 0; q < p.questions.size(); q++) {
			long rightItem = itemId(questionId(p, q), p.questions.get(q).right);
			if (!chosen.contains(String.valueOf(rightItem))) {
				return false;
			}
		}
		return true;
	}

	private Reply gunProduct(Request r) {
		Store.User u = current(r);
		if (u == null) {
			return stale();
		}
		Store.Product p = store.product(r.get("productId"));
		if (p == null) {
			return ok(obj("returnflag", -1, "productMoneyBal", 0, "moneyUnit", 0));
		}
		if (u.answeredProducts.contains(p.productId)) {
			return ok(obj("returnflag", -4, "productMoneyBal", p.moneyBal, "moneyUnit", 0));
		}
		if (p.moneyBal < p.moneyUnit) {
			return ok(obj("returnflag", -3, "productMoneyBal", p.moneyBal, "moneyUnit", 0));
		}
		u.answeredProducts.add(p.productId);
		int won = 0;
		if (answeredRight(p, r.get("questionItemId"))) {
			won = p.moneyUnit;
			p.moneyBal -= won;
			u.goldBal += won;
		}
		return ok(obj("returnflag", 0, "productMoneyBal", p.moneyBal, "moneyUnit", won));
	}

	private Reply shareProduct(Request r) {
		Store.User u = current(r);
		if (u == null) {
			return stale();
		}
		Store.Product p = store.product(r.get("productId"));
		if (p == null) {
			return ok(obj("returnflag", -1, "productMoneyBal", 0, "shareMoneyUnit", 0));
		}
		if (u.sharedProducts.contains(p.productId)) {
			return ok(obj("returnflag", -4, "productMoneyBal", p.moneyBal, "shareMoneyUnit", 0));
		}
		if (p.moneyBal < p.shareMoneyUnit) {
			return ok(obj("returnflag", -3, "productMoneyBal", p.moneyBal, "shareMoneyUnit", 0));
		}
		u.sharedProducts.add(p.productId);
		p.moneyBal -= p.shareMoneyUnit;
		u.scoreBal += p.shareMoneyUnit;
		return ok(obj("returnflag", 0, "productMoneyBal", p.moneyBal, "shareMoneyUnit", p.shareMoneyUnit));
	}

	private Map<String, Object> bannerVo(Store.Banner b, int index, Request r) {
		return obj("bannerImagePath", r.url("/juhui/img/banner/" + index + ".png"), "bannerImageType", b.bannerImageType,
				"productId", b.productId, "bannerImageThumbnailPath", r.url("/juhui/img/banner/" + index + "_thumb.png"));
	}

	/** Answers every caller, a stale key too: the app's banner listener reads responseData as the list, whatever the code. */
	private Reply getBannerImageUrls(Request r) {
		List<Object> list = new ArrayList<Object>();
		for (int i = 0; i < store.banners.size(); i++) {
			list.add(bannerVo(store.banners.get(i), i + 1, r));
		}
		return ok(list);
	}

	// ---- collections

	/** Adds the id to the user's collection: isSuccess 1, or 0 when it is there already. */
	private static <T> Reply collect(List<T> collected, T id) {
		if (collected.contains(id)) {
			return ok(obj("isSuccess", 0));
		}
		collected.add(id);
		return ok(obj("isSuccess", 1));
	}

	/** Takes the id out of the user's collection: isSuccess 1, or 0 when it was not there. */
	private static <T> Reply uncollect(List<T> collected, T id) {
		return ok(obj("isSuccess", collected.remove(id) ? 1 : 0));
	}

	/** The collected items, newest first; ids that name nothing are left out. */
	private static <T, V> List<V> collected(List<T> ids, Function<T, V> lookup) {
		List<V> list = new ArrayList<V>();
		for (int i = ids.size() - 1; i >= 0; i--) {
			V item = lookup.apply(ids.get(i));
			if (item != null) {
				list.add(item);
			}
		}
		return list;
	}

	private Reply collectProduct(Request r) {
		Store.User u = current(r);
		if (u == null) {
			return stale();
		}
		Store.Product p = store.product(r.get("productId"));
		return p == null ? missing() : collect(u.collectedProducts, p.productId);
	}

	private Reply removeCollectProduct(Request r) {
		Store.User u = current(r);
		return u == null ? stale() : uncollect(u.collectedProducts, r.get("productId"));
	}

	private Reply getCollectProducts(Request r) {
		Store.User u = current(r);
		if (u == null) {
			return stale();
		}
		return ok(productList(page(collected(u.collectedProducts, store::product), r), u, r));
	}

	private Map<String, Object> couponVo(Store.Coupon c, Store.User u, Request r) {
		List<Object> images = new ArrayList<Object>();
		for (int i = 1; i <= 2; i++) {
			images.add(obj("couponId", c.couponId,
					"couponImageNetUrl", r.url("/juhui/img/coupon/" + c.couponId + "_" + i + ".png")));
		}
		return obj("couponId", c.couponId, "couponTitle", c.couponTitle, "productOriginalPrice", c.productOriginalPrice,
				"productFavourablePrices", c.productFavourablePrices, "couponCondition", c.couponCondition,
				"couponImagePath", r.url("/juhui/img/coupon/" + c.couponId + ".png"), "couponType", c.couponType,
				"couponDetail", c.couponDetail, "couponInstructions", c.couponInstructions,
				"detailAddress", c.detailAddress, "couponSina", c.couponSina, "couponTelephone", c.couponTelephone,
				"couponWx", c.couponWx, "couponUrl", c.couponUrl, "imgs", images,
				"couponLongitude", c.couponLongitude, "couponLatitude", c.couponLatitude,
				"isCollect", u != null && u.collectedCoupons.contains(c.couponId) ? 1 : 0,
				"couponBigType", c.couponBigType);
	}

	private Reply collectCoupon(Request r) {
		Store.User u = current(r);
		if (u == null) {
			return stale();
		}
		Store.Coupon c = store.coupon(r.getInt("couponId", -1));
		return c == null ? missing() : collect(u.collectedCoupons, c.couponId);
	}

	private Reply removeCollectCoupon(Request r) {
		Store.User u = current(r);
		return u == null ? stale() : uncollect(u.collectedCoupons, r.getInt("couponId", -1));
	}

	private Reply getCollectCoupons(Request r) {
		Store.User u = current(r);
		if (u == null) {
			return stale();
		}
		List<Object> list = new ArrayList<Object>();
		for (Store.Coupon c : page(collected(u.collectedCoupons, store::coupon), r)) {
			list.add(couponVo(c, u, r));
		}
		return ok(list);
	}

	private Reply collectPrize(Request r) {
		Store.User u = current(r);
		if (u == null) {
			return stale();
		}
		Store.Prize p = store.prize(r.getLong("prizeId", -1));
		return p == null ? missing() : collect(u.collectedPrizes, p.prizeId);
	}

	private Reply removeCollectPrize(Request r) {
		Store.User u = current(r);
		return u == null ? stale() : uncollect(u.collectedPrizes, r.getLong("prizeId", -1));
	}

	private Reply getCollectPrizes(Request r) {
		Store.User u = current(r);
		if (u == null) {
			return stale();
		}
		List<Object> list = new ArrayList<Object>();
		for (Store.Prize p : page(collected(u.collectedPrizes, store::prize), r)) {
			list.add(prizeVo(p, u, r));
		}
		return ok(list);
	}

	// ---- prizes and draws

	private List<Store.Draw> drawsOf(Store.Prize p) {
		List<Store.Draw> list = new ArrayList<Store.Draw>();
		for (Store.Draw d : store.draws) {
			if (d.prizeId == p.prizeId) {
				list.add(d);
			}
		}
		return list;
	}

	private int numbersTaken(Store.Prize p, String userId) {
		int count = 0;
		for (Store.Draw d : drawsOf(p)) {
			if (userId == null || userId.equals(d.userId)) {
				count += d.numbers.size();
			}
		}
		return count;
	}

	/** Draws the winner among every number of the issue; with no entries the issue just ends. */
	private void drawWinner(Store.Prize p, long now) {
		List<String[]> entries = new ArrayList<String[]>();
		for (Store.Draw d : drawsOf(p)) {
			for (String number : d.numbers) {
				entries.add(new String[] { number, d.userId });
			}
		}
		if (entries.isEmpty()) {
			p.prizeState = 2;
			return;
		}
		String[] lucky = entries.get(random.nextInt(entries.size()));
		p.winningNumber = lucky[0];
		p.winnerUserId = lucky[1];
		p.drawnTime = now;
		p.prizeState = 4;
	}

	/** An open issue whose end time has passed is drawn now. */
	private void settlePrizes() {
		long now = System.currentTimeMillis();
		for (Store.Prize p : store.prizes) {
			if (p.prizeState == 1 && p.endTime <= now) {
				drawWinner(p, now);
			}
		}
	}

	private static String prizeImage(Store.Prize p, String suffix) {
		return "/juhui/img/prize/" + p.prizeId + suffix + ".png";
	}

	private Map<String, Object> prizeVo(Store.Prize p, Store.User u, Request r) {
		List<Object> images = new ArrayList<Object>();
		for (int i = 1; i <= 3; i++) {
			images.add(obj("prizeImageNetUrl", r.url(prizeImage(p, "_" + i))));
		}
		Store.User winner = p.prizeState >= 4 ? store.userById(p.winnerUserId) : null;
		return obj("prizeId", p.prizeId, "prizeName", p.prizeName, "prizeTitle", p.prizeTitle,
				"prizeDescription", p.prizeDescription, "issueNumber", p.issueNumber, "beginTime", p.beginTime,
				"endTime", p.endTime, "drawNeedScore", p.drawNeedScore, "prizeType", p.prizeType,
				"drawPrizeCount", p.drawPrizeCount, "drawPrizeRestrict", p.drawPrizeRestrict,
				"prizeImgPath", r.url(prizeImage(p, "")),
				"isDrawd", u != null && numbersTaken(p, u.userId) > 0 ? 1 : 0, "imgs", images,
				"prizeState", p.prizeState, "drawNumber", winner == null ? "" : p.winningNumber,
				"userName", winner == null ? "" : winner.userName,
				"userTelephone", winner == null ? "" : winner.telephone,
				"isShowLucky", p.prizeState == 5 ? 1 : 0,
				"isCollect", u != null && u.collectedPrizes.contains(p.prizeId) ? 1 : 0);
	}

	/** Open issues first, then the others; newest prize first within each. */
	private Reply getPrizes(Request r) {
		if (staleKey(r)) {
			return stale();
		}
		int type = r.getInt("prizeType", -1);
		List<Store.Prize> list = new ArrayList<Store.Prize>();
		for (Store.Prize p : store.prizes) {
			if (type < 0 || p.prizeType == type) {
				list.add(p);
			}
		}
		Collections.sort(list, new Comparator<Store.Prize>() {
			@Override
			public int compare(Store.Prize a, Store.Prize b) {
				int openA = a.prizeState == 1 ? 0 : 1;
				int openB = b.prizeState == 1 ? 0 : 1;
				return openA != openB ? openA - openB : Long.compare(b.prizeId, a.prizeId);
			}
		});
		Store.User u = current(r);
		List<Object> result = new ArrayList<Object>();
		for (Store.Prize p : page(list, r)) {
			result.add(prizeVo(p, u, r));
		}
		return ok(result);
	}

	private Reply getPrize(Request r) {
		if (staleKey(r)) {
			return stale();
		}
		Store.Prize p = store.prize(r.getLong("prizeId", -1));
		return p == null ? missing() : ok(prizeVo(p, current(r), r));
	}

	/** type 1: score draw of drawCount numbers; type 0: one free number per user and prize. */
	private Reply drawPrize(Request r, int type) {
		Store.User u = current(r);
		if (u == null) {
			return stale();
		}
		Store.Prize p = store.prize(r.getLong("prizeId", -1));
		int count = type == 1 ? r.getInt("drawCount", 0) : 1;
		Store.Address address = store.address(r.getInt("deliveryId", -1));
		if (p == null || p.prizeType != type || count < 1 || address == null || !u.userId.equals(address.userId)) {
			return missing();
		}
		if (p.prizeState != 1) {
			return refused("本期已结束");
		}
		int taken = numbersTaken(p, null);
		int mine = numbersTaken(p, u.userId);
		if (type == 0 && mine > 0) {
			return refused("已经参与过了");
		}
		if (taken + count > p.drawPrizeCount || mine + count > p.drawPrizeRestrict) {
			return refused("超出可抽次数");
		}
		int cost = p.drawNeedScore * count;
		if (type == 1 && u.scoreBal < cost) {
			return fail(217, "积分不足");
		}
		if (type == 1) {
			u.scoreBal -= cost;
		}
		Store.Draw draw = new Store.Draw();
		draw.drawId = (int) nextId(store.draws, 0, d -> d.drawId);
		draw.prizeId = p.prizeId;
		draw.userId = u.userId;
		long now = System.currentTimeMillis();
		draw.drawTime = now;
		for (int i = 0; i < count; i++) {
			draw.numbers.add(String.valueOf(FIRST_NUMBER + taken + i));
		}
		store.draws.add(draw);
		if (taken + count >= p.drawPrizeCount) {
			drawWinner(p, now);
		}
		return ok(obj("drawNumber", join(draw.numbers, ",")));
	}

	private Reply listUserDrawFlow(Request r) {
		final Store.User u = current(r);
		if (u == null) {
			return stale();
		}
		List<Store.Draw> mine = new ArrayList<Store.Draw>();
		for (Store.Draw d : store.draws) {
			if (u.userId.equals(d.userId)) {
				mine.add(d);
			}
		}
		Collections.sort(mine, new Comparator<Store.Draw>() {
			@Override
			public int compare(Store.Draw a, Store.Draw b) {
				int c = Long.compare(b.drawTime, a.drawTime);
				return c != 0 ? c : b.drawId - a.drawId;
			}
		});
		List<Object> list = new ArrayList<Object>();
		for (Store.Draw d : page(mine, r)) {
			Store.Prize p = store.prize(d.prizeId);
			boolean lucky = p.prizeState >= 4 && d.numbers.contains(p.winningNumber);
			list.add(obj("prizeId", p.prizeId, "prizeTitle", p.prizeTitle, "drawTime", d.drawTime,
					"drawNumber", join(d.numbers, ","), "drawId", d.drawId, "isLucky", lucky ? 1 : 0,
					"prizeImgPath", r.url(prizeImage(p, ""))));
		}
		return ok(list);
	}

	private List<Store.Prize> drawnPrizes() {
		List<Store.Prize> list = new ArrayList<Store.Prize>();
		for (Store.Prize p : store.prizes) {
			if (p.prizeState >= 4) {
				list.add(p);
			}
		}
		Collections.sort(list, new Comparator<Store.Prize>() {
			@Override
			public int compare(Store.Prize a, Store.Prize b) {
				return Long.compare(b.drawnTime, a.drawnTime);
			}
		});
		return list;
	}

	/** Issues already drawn, newest draw first; beginTime carries the draw time the list shows. */
	private Reply listHistoryIssue(Request r) {
		if (staleKey(r)) {
			return stale();
		}
		List<Object> list = new ArrayList<Object>();
		for (Store.Prize p : page(drawnPrizes(), r)) {
			Store.User winner = store.userById(p.winnerUserId);
			list.add(obj("prizeId", p.prizeId, "issueNumber", p.issueNumber, "beginTime", p.drawnTime,
					"prizeName", p.prizeName, "userName", winner.userName, "userTelephone", winner.telephone,
					"userAvatarUrl", avatarUrl(winner, r), "drawNumber", p.winningNumber,
					"notes", numbersTaken(p, winner.userId)));
		}
		return ok(list);
	}

	private Reply showSharedPrizes(Request r) {
		if (staleKey(r)) {
			return stale();
		}
		List<Store.Post> posts = new ArrayList<Store.Post>(store.posts);
		Collections.sort(posts, new Comparator<Store.Post>() {
			@Override
			public int compare(Store.Post a, Store.Post b) {
				return Long.compare(b.showLuckyTime, a.showLuckyTime);
			}
		});
		List<Object> list = new ArrayList<Object>();
		for (Store.Post post : page(posts, r)) {
			Store.Prize p = store.prize(post.prizeId);
			Store.User winner = store.userById(post.userId);
			List<Object> images = new ArrayList<Object>();
			for (String path : post.photoPaths) {
				images.add(obj("prizeImageNetUrl", r.url(path)));
			}
			list.add(obj("prizeId", p.prizeId, "prizeName", p.prizeName, "issueNumber", p.issueNumber,
					"luckyTime", p.drawnTime, "showLuckyTime", post.showLuckyTime,
					"showLuckyDescription", post.showLuckyDescription, "userName", winner.userName,
					"userTelephone", winner.telephone, "imgs", images));
		}
		return ok(list);
	}

	/** Multipart; the app only looks at the HTTP status, so every refusal is a non-2xx status too. */
	private Reply sharePrize(Request r) {
		Store.User u = current(r);
		Reply reply;
		if (u == null) {
			reply = stale();
			reply.http = 401;
			return reply;
		}
		Store.Prize p = store.prize(r.getLong("prizeId", -1));
		List<Store.Upload> photos = new ArrayList<Store.Upload>();
		for (int i = 0; r.files.containsKey("files[" + i + "]"); i++) {
			photos.add(r.files.get("files[" + i + "]"));
		}
		if (p == null || photos.isEmpty()) {
			reply = missing();
			reply.http = 400;
			return reply;
		}
		if (p.prizeState != 4 || !u.userId.equals(p.winnerUserId)) {
			reply = refused("只有中奖用户可以晒单");
			reply.http = 403;
			return reply;
		}
		Store.Post post = new Store.Post();
		post.postId = store.posts.size() + 1;
		post.prizeId = p.prizeId;
		post.userId = u.userId;
		post.showLuckyDescription = r.get("showLuckyDescription");
		post.showLuckyTime = System.currentTimeMillis();
		for (int i = 0; i < photos.size(); i++) {
			String path = "/juhui/upload/show/" + post.postId + "_" + (i + 1) + extension(photos.get(i), ".jpg");
			store.uploads.put(path, photos.get(i));
			post.photoPaths.add(path);
		}
		store.posts.add(post);
		p.prizeState = 5;
		return ok(obj("isSuccess", 1));
	}

	// ---- delivery addresses

	private List<Store.Address> addressesOf(Store.User u) {
		List<Store.Address> list = new ArrayList<Store.Address>();
		for (Store.Address a : store.addresses) {
			if (u.userId.equals(a.userId)) {
				list.add(a);
			}
		}
		return list;
	}

	private static Map<String, Object> addressVo(Store.Address a) {
		return obj("deliveryId", a.deliveryId, "defaultFlag", a.defaultFlag, "deliveryName", a.deliveryName,
				"deliveryTelephone", a.deliveryTelephone, "deliveryProvinceId", a.deliveryProvinceId,
				"deliveryCityId", a.deliveryCityId, "deliveryDistId", a.deliveryDistId, "postCode", a.postCode,
				"deliveryDetailAddress", a.deliveryDetailAddress);
	}

	private Store.Address ownAddress(Store.User u, Request r) {
		Store.Address a = store.address(r.getInt("deliveryId", -1));
		return a != null && u.userId.equals(a.userId) ? a : null;
	}

	private Reply listAddresses(Request r) {
		Store.User u = current(r);
		if (u == null) {
			return stale();
		}
		List<Object> list = new ArrayList<Object>();
		for (Store.Address a : page(addressesOf(u), r)) {
			list.add(addressVo(a));
		}
		return ok(list);
	}

	private Reply getDefaultAddress(Request r) {
		Store.User u = current(r);
		if (u == null) {
			return stale();
		}
		for (Store.Address a : addressesOf(u)) {
			if (a.defaultFlag == 1) {
				return ok(addressVo(a));
			}
		}
		return ok(null);
	}

	private void makeDefault(Store.User u, Store.Address chosen) {
		for (Store.Address a : addressesOf(u)) {
			a.defaultFlag = a == chosen ? 1 : 0;
		}
	}

	private Reply setDefaultAddress(Request r) {
		Store.User u = current(r);
		if (u == null) {
			return stale();
		}
		Store.Address a = ownAddress(u, r);
		if (a == null) {
			return ok(obj("isSuccess", 0));
		}
		makeDefault(u, a);
		return ok(obj("isSuccess", 1));
	}

	/** Adds an address (the user's first becomes the default) or, with update, changes one of the user's. */
	private Reply saveAddress(Request r, boolean update) {
		Store.User u = current(r);
		if (u == null) {
			return stale();
		}
		Store.Address a;
		if (update) {
			a = ownAddress(u, r);
			if (a == null) {
				return ok(obj("isSuccess", 0));
			}
		} else {
			a = new Store.Address();
		}
		long province = r.getLong("deliveryProvinceId", -1);
		long city = r.getLong("deliveryCityId", -1);
		long dist = r.getLong("deliveryDistId", -1);
		if (r.get("deliveryName").length() == 0 || r.get("deliveryTelephone").length() < 3
				|| r.get("deliveryDetailAddress").length() == 0 || province < 0 || city < 0 || dist < 0) {
			return missing();
		}
		a.deliveryName = r.get("deliveryName");
		a.deliveryTelephone = r.get("deliveryTelephone");
		a.deliveryProvinceId = province;
		a.deliveryCityId = city;
		a.deliveryDistId = dist;
		a.postCode = r.get("postCode");
		a.deliveryDetailAddress = r.get("deliveryDetailAddress");
		if (!update) {
			a.deliveryId = (int) nextId(store.addresses, 0, other -> other.deliveryId);
			a.userId = u.userId;
			a.defaultFlag = addressesOf(u).isEmpty() ? 1 : 0;
			store.addresses.add(a);
		}
		return ok(obj("isSuccess", 1));
	}

	/** Removes one of the user's addresses; when it was the default, the first one left takes its place. */
	private Reply removeAddress(Request r) {
		Store.User u = current(r);
		if (u == null) {
			return stale();
		}
		Store.Address a = ownAddress(u, r);
		if (a == null) {
			return ok(obj("isSuccess", 0));
		}
		store.addresses.remove(a);
		List<Store.Address> left = addressesOf(u);
		if (a.defaultFlag == 1 && !left.isEmpty()) {
			makeDefault(u, left.get(0));
		}
		return ok(obj("isSuccess", 1));
	}

	// ---- points mall

	private static String goodsImage(Store.Good g, String suffix) {
		return "/juhui/img/goods/" + g.goodsId + "_" + suffix + ".png";
	}

	private Map<String, Object> goodVo(Store.Good g, Request r) {
		List<Object> images = new ArrayList<Object>();
		for (int i = 1; i <= 3; i++) {
			images.add(obj("imgUrl", r.url(goodsImage(g, String.valueOf(i)))));
		}
		return obj("goodsId", g.goodsId, "goodsName", g.goodsName, "goodsThumb", r.url(goodsImage(g, "thumb")),
				"goodsBrief", g.goodsBrief, "goodsDesc", g.goodsDesc, "integral", g.integral,
				"goodsNumber", g.goodsNumber, "imgs", images);
	}

	private Reply listCreditGoods(Request r) {
		if (staleKey(r)) {
			return stale();
		}
		List<Object> list = new ArrayList<Object>();
		for (Store.Good g : page(store.goods, r)) {
			list.add(goodVo(g, r));
		}
		return ok(list);
	}

	private Reply getCreditGood(Request r) {
		if (staleKey(r)) {
			return stale();
		}
		Store.Good g = store.good(r.get("goodsId"));
		return g == null ? missing() : ok(goodVo(g, r));
	}

	static String orderNumber(Store.Order o) {
		return new SimpleDateFormat("yyyyMMdd").format(new Date(o.createTime)) + o.orderId;
	}

	/** Uses the server's price, not the integral sent; takes the points and one piece of stock. */
	private Reply createOrder(Request r) {
		Store.User u = current(r);
		if (u == null) {
			return stale();
		}
		Store.Good g = store.good(r.get("goodsId"));
		Store.Address a = ownAddress(u, r);
		if (g == null || a == null) {
			return fail(206, "提交订单失败");
		}
		if (g.goodsNumber <= 0 || u.scoreBal < g.integral) {
			return fail(301, "资源不足");
		}
		u.scoreBal -= g.integral;
		g.goodsNumber--;
		Store.Order o = new Store.Order();
		o.orderId = (int) nextId(store.orders, 5000, other -> other.orderId);
		o.userId = u.userId;
		o.goodsId = g.goodsId;
		o.integral = g.integral;
		o.orderStatus = 0;
		o.address = a.copy();
		o.createTime = System.currentTimeMillis();
		store.orders.add(o);
		return ok(obj("orderId", o.orderId, "drawNumber", orderNumber(o)));
	}

	private Reply listOrders(Request r) {
		Store.User u = current(r);
		if (u == null) {
			return stale();
		}
		List<Store.Order> mine = new ArrayList<Store.Order>();
		for (Store.Order o : store.orders) {
			if (u.userId.equals(o.userId)) {
				mine.add(o);
			}
		}
		Collections.sort(mine, new Comparator<Store.Order>() {
			@Override
			public int compare(Store.Order a, Store.Order b) {
				return b.orderId - a.orderId;
			}
		});
		List<Object> list = new ArrayList<Object>();
		for (Store.Order o : page(mine, r)) {
			Store.Good g = store.good(o.goodsId);
			list.add(obj("orderId", o.orderId, "goodsId", g.goodsId, "goodsName", g.goodsName,
					"goodsThumb", r.url(goodsImage(g, "thumb")), "goodsBrief", g.goodsBrief, "integral", o.integral,
					"orderStatus", o.orderStatus, "shippingCode", o.shippingCode, "invoiceNo", o.invoiceNo));
		}
		return ok(list);
	}

	private Reply deleteOrder(Request r) {
		Store.User u = current(r);
		if (u == null) {
			return stale();
		}
		Store.Order o = store.order(r.getInt("orderId", -1));
		if (o == null || !u.userId.equals(o.userId)) {
			return fail(206, "删除订单失败");
		}
		store.orders.remove(o);
		return ok(obj("isSuccess", 1));
	}

	// ---- parcel tracking

	/**
	 * The tracking reply for a waybill the server shipped: its steps follow from the ship time and the
	 * order's delivery address, newest first, those not yet reached left out. An unknown waybill gets the
	 * tracking site's not-found reply.
	 */
	synchronized Map<String, Object> tracking(String courier, String waybill) {
		Store.Order order = null;
		for (Store.Order o : store.orders) {
			if (o.orderStatus > 0 && o.invoiceNo.length() != 0 && o.invoiceNo.equals(waybill)
					&& o.shippingCode.equals(courier)) {
				order = o;
			}
		}
		if (order == null) {
			return obj("message", "单号不存在或者已经过期", "nu", waybill, "com", courier, "status", "201", "state", "0");
		}
		Store.Region city = store.region(String.valueOf(order.address.deliveryCityId));
		Store.Region dist = store.region(String.valueOf(order.address.deliveryDistId));
		String cityName = city == null ? "" : city.regionName;
		String distName = dist == null ? "" : dist.regionName;
		long t = order.shippedTime;
		// The steps are made up at fixed offsets after shippedTime (0, 6, 20, 26 and 72 hours),
		// not read from a courier's scans as a tracking service's are. An order shipped 21 hours
		// ago shows the first three steps, newest first, with state "0". Only after 72 hours does
		// the signed step appear, with state "3".
		long[] times = { t, t + 6 * HOUR, t + 20 * HOUR, t + 26 * HOUR, t + 72 * HOUR };
		String[] steps = { "卖家已发货，快件已揽收", "快件已发出，正发往" + cityName, "快件已到达" + cityName + distName + "网点",
				"派件员正在为您派件", "已签收，签收人：" + order.address.deliveryName };
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long now = System.currentTimeMillis();
		List<Object> data = new ArrayList<Object>();
		for (int i = times.length - 1; i >= 0; i--) {
			if (times[i] <= now) {
				String time = format.format(new Date(times[i]));
				data.add(obj("time", time, "ftime", time, "context", steps[i]));
			}
		}
		boolean signed = times[times.length - 1] <= now;
		return obj("message", "ok", "nu", waybill, "com", courier, "status", "200", "state", signed ? "3" : "0",
				"data", data);
	}
}
