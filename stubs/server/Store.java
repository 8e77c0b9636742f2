package server;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in backend (not the real one): the in-memory state of the stand-in server, loaded once from
 * the seed file stubs/server/seed.json. The file is found through the system property
 * juhui.server.seed, else stubs/server/seed.json under the working directory, else next to the
 * folder the server classes were loaded from (target/classes -> ../../stubs/server). Times in the
 * seed are days relative to the server's start (negative = in the past).
 */
class Store {

	static final long DAY = 24L * 60 * 60 * 1000;

	static class Region {
		String regionId;
		String parentId;
		String regionName;
	}

	static class PhoneArea {
		String prefix;
		String cityId;
	}

	static class User {
		String userId;
		String telephone;
		String password;
		String secretKey;
		String userName = "";
		int userGender;
		String onlyCode;
		String userBirthTime = "";
		String userEmail = "";
		String userOccupation = "";
		String userDegree = "";
		String userMonthlyIncome = "";
		String userBirthProvinceId = "";
		String userBirthCityId = "";
		String userBirthDistId = "";
		String userLiveProvinceId = "";
		String userLiveCityId = "";
		String userLiveDistId = "";
		String avatarPath = "";
		int scoreBal;
		double goldBal;
		int continueSignDays;
		int continueSignMaxDays;
		String lastSignDate = "";
		/** Seed only: the day of the last sign-in, relative to the start (none when absent). */
		Integer lastSignDays;
		int genderChanges;
		int birthChanges;
		double longitude;
		double latitude;
		List<String> collectedProducts = new ArrayList<String>();
		List<Integer> collectedCoupons = new ArrayList<Integer>();
		List<Long> collectedPrizes = new ArrayList<Long>();
		Set<String> answeredProducts = new LinkedHashSet<String>();
		Set<String> sharedProducts = new LinkedHashSet<String>();
	}

	static class Question {
		String content;
		List<String> answers;
		int right;
	}

	static class Product {
		String productId;
		int productType;
		String productTitle;
		String cityId;
		String distId;
		double latitude;
		double longitude;
		int moneySum;
		int moneyUnit;
		int shareMoneyUnit;
		int moneyBal;
		String callTelephone = "";
		String msgTelephone = "";
		String detailAddress = "";
		String productWx = "";
		String productSina = "";
		String productUrl = "";
		List<Question> questions = new ArrayList<Question>();
	}

	static class Banner {
		int bannerImageType;
		String productId = "";
	}

	static class Coupon {
		int couponId;
		String couponTitle;
		double productOriginalPrice;
		double productFavourablePrices;
		String couponCondition = "";
		int couponType;
		String couponDetail = "";
		String couponInstructions = "";
		String detailAddress = "";
		String couponSina = "";
		String couponTelephone = "";
		String couponWx = "";
		String couponUrl = "";
		double couponLongitude;
		double couponLatitude;
		int couponBigType;
	}

	/** prizeState: 1 open, 2 ended with no entries, 4 drawn (winner known), 5 drawn and the winner posted. */
	static class Prize {
		long prizeId;
		String prizeName;
		String prizeTitle;
		String prizeDescription = "";
		int issueNumber;
		int beginDays;
		int endDays;
		long beginTime;
		long endTime;
		int drawNeedScore;
		int prizeType;
		int drawPrizeCount;
		int drawPrizeRestrict;
		int prizeState;
		String winningNumber = "";
		String winnerUserId = "";
		int drawnDays;
		long drawnTime;
	}

	static class Draw {
		int drawId;
		long prizeId;
		String userId;
		List<String> numbers = new ArrayList<String>();
		int drawDays;
		long drawTime;
	}

	static class Post {
		int postId;
		long prizeId;
		String userId;
		String showLuckyDescription = "";
		int postDays;
		long showLuckyTime;
		int photoCount;
		List<String> photoPaths = new ArrayList<String>();
	}

	static class Address {
		int deliveryId;
		String userId;
		int defaultFlag;
		String deliveryName = "";
		String deliveryTelephone = "";
		long deliveryProvinceId;
		long deliveryCityId;
		long deliveryDistId;
		String postCode = "";
		String deliveryDetailAddress = "";

		Address copy() {
			Address a = new Address();
			a.deliveryId = deliveryId;
			a.userId = userId;
			a.defaultFlag = defaultFlag;
			a.deliveryName = deliveryName;
			a.deliveryTelephone = deliveryTelephone;
			a.deliveryProvinceId = deliveryProvinceId;
			a.deliveryCityId = deliveryCityId;
			a.deliveryDistId = deliveryDistId;
			a.postCode = postCode;
			a.deliveryDetailAddress = deliveryDetailAddress;
			return a;
		}
	}

	static class Good {
		String goodsId;
		String goodsName;
		String goodsBrief = "";
		String goodsDesc = "";
		int integral;
		int goodsNumber;
	}

	/** orderStatus: 0 waiting to be confirmed, 1 being delivered, 2 cancelled, 3 invalid, 4 being returned. */
	static class Order {
		int orderId;
		String userId;
		String goodsId;
		int integral;
		int orderStatus;
		int deliveryId;
		Address address;
		int orderDays;
		long createTime;
		String shippingCode = "";
		String invoiceNo = "";
		int shippedDays;
		long shippedTime;
	}

	static class Version {
		int latestVersion;
		String versionName;
		String fileName;
		String notes;
	}

	/** An uploaded file, kept as it came. */
	static class Upload {
		String fileName;
		String contentType;
		byte[] bytes;
	}

	List<Region> regions = new ArrayList<Region>();
	List<String> openCities = new ArrayList<String>();
	List<PhoneArea> phoneAreas = new ArrayList<PhoneArea>();
	List<User> users = new ArrayList<User>();
	List<Product> products = new ArrayList<Product>();
	List<Banner> banners = new ArrayList<Banner>();
	List<Coupon> coupons = new ArrayList<Coupon>();
	List<Prize> prizes = new ArrayList<Prize>();
	List<Draw> draws = new ArrayList<Draw>();
	List<Post> posts = new ArrayList<Post>();
	List<Address> addresses = new ArrayList<Address>();
	List<Good> goods = new ArrayList<Good>();
	List<Order> orders = new ArrayList<Order>();
	LinkedHashMap<String, String> constants = new LinkedHashMap<String, String>();
	Version version;

	/** Files uploaded at run time, by the path they are served under. */
	transient Map<String, Upload> uploads = new LinkedHashMap<String, Upload>();

	static Store load() {
		File file = seedFile();
		Reader reader = null;
		try {
			reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8);
			Store store = new Gson().fromJson(reader, Store.class);
			store.resolveTimes(System.currentTimeMillis());
			return store;
		} catch (IOException e) {
			throw new IllegalStateException("cannot read the seed " + file, e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private static File seedFile() {
		String given = System.getProperty("juhui.server.seed");
		if (given != null && given.length() != 0) {
			return new File(given);
		}
		File local = new File("stubs/server/seed.json");
		if (local.isFile()) {
			return local;
		}
		try {
			File classes = new File(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			File root = classes.getParentFile() == null ? null : classes.getParentFile().getParentFile();
			File nearby = new File(root, "stubs/server/seed.json");
			if (nearby.isFile()) {
				return nearby;
			}
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return local;
	}

	private void resolveTimes(long now) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		for (User u : users) {
			if (u.lastSignDays != null) {
				u.lastSignDate = format.format(new Date(now + u.lastSignDays * DAY));
			}
		}
		for (Prize p : prizes) {
			p.beginTime = now + p.beginDays * DAY;
			p.endTime = now + p.endDays * DAY;
			p.drawnTime = p.prizeState >= 4 ? now + p.drawnDays * DAY : 0;
		}
		for (Draw d : draws) {
			d.drawTime = now + d.drawDays * DAY;
		}
		for (Post p : posts) {
			p.showLuckyTime = now + p.postDays * DAY;
			for (int i = 1; i <= p.photoCount; i++) {
				p.photoPaths.add("/juhui/img/show/" + p.postId + "_" + i + ".png");
			}
		}
		for (Order o : orders) {
			o.createTime = now + o.orderDays * DAY;
			o.shippedTime = o.orderStatus > 0 ? now + o.shippedDays * DAY : 0;
			Address a = address(o.deliveryId);
			o.address = a == null ? new Address() : a.copy();
		}
	}

	User userById(String userId) {
		for (User u : users) {
			if (u.userId.equals(userId)) {
				return u;
			}
		}
		return null;
	}

	User userByPhone(String telephone) {
		for (User u : users) {
			if (u.telephone.equals(telephone)) {
				return u;
			}
		}
		return null;
	}

	User userByOnlyCode(String onlyCode) {
		for (User u : users) {
			if (u.onlyCode.equalsIgnoreCase(onlyCode)) {
				return u;
			}
		}
		return null;
	}

	Region region(String regionId) {
		for (Region r : regions) {
			if (r.regionId.equals(regionId)) {
				return r;
			}
		}
		return null;
	}

	Product product(String productId) {
		for (Product p : products) {
			if (p.productId.equals(productId)) {
				return p;
			}
		}
		return null;
	}

	Coupon coupon(int couponId) {
		for (Coupon c : coupons) {
			if (c.couponId == couponId) {
				return c;
			}
		}
		return null;
	}

	Prize prize(long prizeId) {
		for (Prize p : prizes) {
			if (p.prizeId == prizeId) {
				return p;
			}
		}
		return null;
	}

	Address address(int deliveryId) {
		for (Address a : addresses) {
			if (a.deliveryId == deliveryId) {
				return a;
			}
		}
		return null;
	}

	Good good(String goodsId) {
		for (Good g : goods) {
			if (g.goodsId.equals(goodsId)) {
				return g;
			}
		}
		return null;
	}

	Order order(int orderId) {
		for (Order o : orders) {
			if (o.orderId == orderId) {
				return o;
			}
		}
		return null;
	}
}
