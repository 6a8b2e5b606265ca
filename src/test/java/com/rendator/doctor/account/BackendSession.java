package com.rendator.doctor.account;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.rendator.doctor.DataLoadService;
import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.account.login.model.LoginModel;
import com.rendator.doctor.account.register.flow.RegisterApi;
import com.rendator.doctor.account.register.model.RegisterSecondStepModel;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.common.util.crypto.CryptoUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test support for jobs that talk to the replacement backend (stubs/server): waiting for the app's
 * Volley and AsyncTask answers, the verification codes the server writes to its log, and a signed-in
 * doctor (a fresh one where the job changes the account, so the seed doctors stay as they are).
 */
public final class BackendSession {

	private static final AtomicLong SEQUENCE = new AtomicLong(System.currentTimeMillis() % 100000000L);

	private BackendSession() {
	}

	/**
	 * Moves the main looper's clock on by ahead, then runs the tasks due one at a time, at most 500, so a task that
	 * posts itself again (a timer or a service left running by an earlier test) can't keep the wait from returning.
	 */
	public static void step(Duration ahead) {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		ShadowSystemClock.advanceBy(ahead);
		for (int i = 0; i < 500 && !looper.isIdle(); i++) {
			looper.runOneTask();
		}
	}

	/** Runs the main looper (its clock too, for delayed messages) until the condition holds, for at most 30 s. */
	public static void idleUntil(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			step(Duration.ofMillis(50));
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		fail("timed out waiting for " + what);
	}

	/**
	 * Runs the main looper until none of the threads started since earlier (the threads then running) runs one of the
	 * app's untracked background tasks (DataLoadService's pulls, for one), for at most 30 s, so none of them ends in a
	 * later test whose app has nobody signed in. A thread parked in a Looper does not count.
	 */
	public static void awaitAppThreads(Set<Thread> earlier) {
		idleUntil("the app's background threads", () -> Thread.getAllStackTraces().entrySet().stream()
				.noneMatch(thread -> !earlier.contains(thread.getKey()) && runsAppTask(thread.getValue())));
	}

	/** Runs the job while DataLoadService runs, as after sign-in, and waits for the pulls it starts. */
	public static void withDataLoadService(Runnable job) {
		Set<Thread> running = Thread.getAllStackTraces().keySet();
		ServiceController<DataLoadService> service = Robolectric.buildService(DataLoadService.class).create();
		try {
			job.run();
			awaitAppThreads(running);
		} finally {
			service.destroy();
		}
	}

	private static boolean runsAppTask(StackTraceElement[] stack) {
		boolean app = false;
		for (StackTraceElement frame : stack) {
			if (frame.getClassName().equals("android.os.Looper")) {
				return false;
			}
			app |= frame.getClassName().startsWith("com.rendator.doctor.") && frame.getMethodName().equals("run");
		}
		return app;
	}

	/** A mobile no doctor has yet. */
	public static String freshMobile() {
		return String.format("139%08d", SEQUENCE.incrementAndGet() % 100000000L);
	}

	/** The last code the server "sent" to target for the purpose (as its log shows it). */
	public static String codeSentTo(String target, String purpose) {
		Pattern pattern = Pattern.compile(Pattern.quote(target) + ": 验证码 (\\d{6}) \\(" + Pattern.quote(purpose));
		String[] code = new String[1];
		idleUntil("the code for " + target, () -> {
			try {
				Matcher m = pattern.matcher(new String(Files.readAllBytes(Path.of("stubs/server/target/server.log")),
						StandardCharsets.UTF_8));
				while (m.find()) {
					code[0] = m.group(1);
				}
			} catch (java.io.IOException e) {
				return false;
			}
			return code[0] != null;
		});
		return code[0];
	}

	/** Saves the session as login does. */
	public static PersonalModel signIn(PersonalModel me, String password) {
		assertNotNull(ServerApi.lastErrorInfo, me);
		MFileApplication.getInstance().savePersonalInfo(me);
		MFileApplication.getInstance().saveUuidTokenAndPassword(new UuidToken(me), CryptoUtil.encode(password));
		return me;
	}

	/** A stored session for screens that need one but no server. */
	public static PersonalModel signInLocal(String uuid) {
		PersonalModel me = new PersonalModel();
		me.setUuid(uuid);
		me.setToken("token-" + uuid);
		me.setRealName("张医生");
		return signIn(me, "123456");
	}

	/** Logs a seed doctor in (13800000001 / 13800000002, password 123456). */
	public static PersonalModel signInSeed(String mobile) {
		LoginModel form = new LoginModel();
		form.setMobile(mobile);
		form.setPassword(CryptoUtil.encode("123456"));
		return signIn(ServerApi.loginUser(form), "123456");
	}

	/** Registers a new doctor with the app's own requests and signs him in. */
	public static PersonalModel signInFresh(String mobile, String password) {
		boolean[] sent = new boolean[1];
		new RegisterApi(MFileApplication.getInstance()).checkMobile(mobile, new ResponseCallback() {
			@Override
			public void onSuccess(Object result) {
				sent[0] = true;
			}
		});
		idleUntil("checkmobile", () -> sent[0]);
		RegisterSecondStepModel form = new RegisterSecondStepModel();
		form.setMobile(mobile);
		form.setPassword(CryptoUtil.encrypt(password));
		form.setVerifyCode(codeSentTo(mobile, "register"));
		PersonalModel me = ServerApi.registerUser(form);
		assertNotNull(ServerApi.lastErrorInfo, me);
		me.setMobile(mobile);
		return signIn(me, password);
	}
}
