/*
 * Runs as a command-line process that reaches the car audio manager through reflection and carries
 * out one volume command, printing KEY=value result lines to standard output and diagnostics to
 * standard error. main passes the arguments to runCommand. runCommand prepares a main Looper and
 * starts a HandlerThread for car connection callbacks. It then builds a system Context through
 * ActivityThread and reaches the manager through the car_service binder, falling back to
 * createCarInstance whenever a step on that path fails. The first argument selects get, set,
 * usage, device_group or dump, and get and usage report through printGroupVolume. main always
 * exits with status 0, so callers must read the printed OK or ERROR= line instead of the exit
 * code.
 */
package com.valrivex.hey.audio;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.ArrayOps;
import unnamed.BaseUtils;
import unnamed.CollectionUtils;
import unnamed.ListFactory;
import kotlin.jvm.internal.Intrinsics;
import unnamed.CollectionOps;
import unnamed.TextChecks;

/**
 * Volume manager process (CLI)
 */
public final class VolumeShellMain {

    /**
     * Diagnostics go to standard error so that standard output carries only the lines a caller
     * parses.
     */
    public static void logDebug(String message) {
        System.err.println(message);
    }

    /**
     * Looks up the public isConnected() by reflection and returns true only when it yields Boolean
     * true. A failed lookup, a failed call, a non-Boolean result or a null car (its getClass
     * throws, and the exception is caught) all give false.
     */
    public static boolean isCarConnected(Object car) {
        try {
            Method isConnected = car.getClass().getMethod("isConnected");
            Object connected = isConnected.invoke(car);
            if (connected instanceof Boolean) {
                return (Boolean) connected;
            }
        } catch (Throwable ignored) {
            return false;
        }
        return false;
    }

    /**
     * Asks the car for its "audio" manager through getCarManager(String) and logs the class it
     * got. A failed call is logged and yields null, so callers take null to mean that no manager
     * is available.
     */
    public static Object getCarAudioManager(Object car) {
        Object cam = null;
        try {
            final Method getCarManager = car.getClass().getMethod("getCarManager", String.class);
            cam = getCarManager.invoke(car, "audio");
            logDebug("getCarManager(audio)=" + (cam == null ? "null" : cam.getClass().getName()));
        } catch (Throwable e) {
            logDebug("getCarManager(audio) failed: " + e);
        }
        return cam;
    }

    /**
     * Tries createCar(Context, Handler) first, then createCar(Context). Only a connected Car is
     * turned into an audio manager. A missing android.car.Car class is not caught here: the
     * ClassNotFoundException reaches runCommand and then main, which prints it as an ERROR line.
     */
    public static Object createCarInstance(final Context context, final HandlerThread carConnHt) throws ClassNotFoundException {
        Object car = null;
        final Class<?> carClz = Class.forName("android.car.Car");
        // The handler is bound to the car-conn thread, so car callbacks run on a looping thread.
        // The main Looper prepared in runCommand is never run by this code. getLooper needs the
        // thread to be started already, which runCommand does before any call to this method.
        final Handler handler = new Handler(carConnHt.getLooper());

        // 1) Try createCar(Context, Handler)
        try {
            logDebug("trying createCar(Context, Handler)...");
            final Method createCar2 = carClz.getMethod("createCar", Context.class, Handler.class);
            car = createCar2.invoke(null, context, handler);
            logDebug("createCar(ctx,handler) result=" + (car == null ? "null" : car.getClass().getName()) + ", connected=" + (car == null ? null : isCarConnected(car)));
            // A car that exists but is not connected is dropped here, and the code moves on to the
            // single-argument factory, which replaces the value of car.
            if (car != null && isCarConnected(car)) {
                return getCarAudioManager(car);
            }
        } catch (Throwable e) {
            logDebug("createCar(ctx,handler) failed: " + e);
        }

        // 2) Try createCar(Context)
        try {
            logDebug("trying createCar(Context)...");
            final Method createCar1 = carClz.getMethod("createCar", Context.class);
            car = createCar1.invoke(null, context);
            logDebug("createCar(ctx) result=" + (car == null ? "null" : car.getClass().getName()) + ", connected=" + (car == null ? null : isCarConnected(car)));
            if (car != null && isCarConnected(car)) {
                return getCarAudioManager(car);
            }

            // When the single-argument factory gives a disconnected car, it calls connect() once,
            // waits a fixed 3000 ms and checks one more time. If the car is still disconnected,
            // control falls through to the null return.
            if (car != null) {
                try {
                    car.getClass().getMethod("connect").invoke(car);
                    Thread.sleep(3000);
                    logDebug("after connect+sleep, connected=" + isCarConnected(car));
                    if (isCarConnected(car)) {
                        return getCarAudioManager(car);
                    }
                } catch (Throwable e) {
                    logDebug("connect() failed: " + e);
                }
            }
        } catch (Throwable e) {
            logDebug("createCar(ctx) failed: " + e);
        }

        // Null means neither factory produced a connected car. runCommand then prints
        // failed_to_get_car_audio_manager.
        return null;
    }

    /**
     * The whole pipeline runs here: context, then car audio manager, then the command. Every
     * outcome goes to standard output as ERROR=reason or as result lines followed by OK.
     */
    public static void runCommand(final String[] args) throws ClassNotFoundException {
        if (args.length == 0) {
            System.out.println("ERROR=no_command");
            return;
        }

        // Prepare Looper
        try {
            // Gives this thread a main Looper for framework code that needs one. A second prepare
            // throws, and that failure is ignored on purpose.
            Looper.prepareMainLooper();
        } catch (Throwable ignored) {
            // best effort in shell
        }

        // The thread must be started before createCarInstance or the Car constructor builds a
        // Handler from its Looper.
        final HandlerThread carConnHt = new HandlerThread("car-conn");
        carConnHt.start();

        // 1) Context
        Context context = null;
        // First context strategy: ActivityThread.systemMain() and then getSystemContext() on the
        // thread it returns. A result that is not a Context leaves context null, so the second
        // strategy runs.
        try {
            final Class<?> atClz = Class.forName("android.app.ActivityThread");
            final Method systemMain = atClz.getMethod("systemMain");
            final Object at = systemMain.invoke(null);
            final Method getSysCtx = atClz.getMethod("getSystemContext");
            final Object ctxObj = getSysCtx.invoke(at);
            if (ctxObj instanceof Context) {
                context = (Context) ctxObj;
            }
            if (context != null) {
                logDebug("ctx strategy=systemMain");
            }
        } catch (Throwable e) {
            logDebug("systemMain failed: " + e);
        }

        // Second context strategy: a fresh ActivityThread is attached by reflection before its
        // system context is read.
        if (context == null) {
            try {
                final Class<?> atClz = Class.forName("android.app.ActivityThread");
                final Object at = atClz.getDeclaredConstructor().newInstance();
                try {
                    final Method attach = atClz.getDeclaredMethod("attach", boolean.class, long.class);
                    attach.setAccessible(true);
                    attach.invoke(at, false, 0L);
                } catch (NoSuchMethodException e) {
                    final Method attach = atClz.getDeclaredMethod("attach", boolean.class);
                    attach.setAccessible(true);
                    attach.invoke(at, false);
                }
                final Method getSysCtx = atClz.getMethod("getSystemContext");
                final Object ctxObj = getSysCtx.invoke(at);
                if (ctxObj instanceof Context) {
                    context = (Context) ctxObj;
                }
                if (context != null) {
                    logDebug("ctx strategy=attach");
                }
            } catch (Throwable e) {
                logDebug("attach failed: " + e);
            }
        }

        logDebug("context=" + (context == null ? "null" : context.getClass().getName()));
        if (context == null) {
            System.out.println("ERROR=failed_to_create_context");
            return;
        }

        // Every path that leaves the labeled block assigns cam, either through a break right after
        // a createCarInstance call or at the end of the block, so cam is definitely assigned when
        // it is tested below.
        Object cam;
        // Every failure on the way falls back to the public createCar APIs
        findManager:
        {
            // 2) Car service binder
            IBinder binder = null;
            try {
                final Class<?> smClz = Class.forName("android.os.ServiceManager");
                final Method getService = smClz.getMethod("getService", String.class);
                final Object binderObj = getService.invoke(null, "car_service");
                if (binderObj instanceof IBinder) {
                    binder = (IBinder) binderObj;
                }
                logDebug("ServiceManager.getService(car_service)=" + (binder == null ? "null" : binder.getClass().getName()));
            } catch (Throwable e) {
                logDebug("ServiceManager failed: " + e);
                cam = createCarInstance(context, carConnHt);
                break findManager;
            }

            // getService can give back null, for example when no car_service is registered. That
            // counts as a failure and takes the public createCar path.
            if (binder == null) {
                logDebug("car_service binder is null, trying fallback");
                cam = createCarInstance(context, carConnHt);
                break findManager;
            }

            // 3) ICar via ICar.Stub.asInterface
            Object car = null;
            try {
                // Turns the raw binder into an ICar proxy through the generated Stub.asInterface.
                // A null proxy also falls back to createCarInstance.
                final Class<?> icarStub = Class.forName("android.car.ICar$Stub");
                final Method asInterface = icarStub.getMethod("asInterface", IBinder.class);
                car = asInterface.invoke(null, binder);
                logDebug("ICar.Stub.asInterface=" + (car == null ? "null" : car.getClass().getName()));
            } catch (Throwable e) {
                logDebug("ICar.Stub.asInterface failed: " + e);
                cam = createCarInstance(context, carConnHt);
                break findManager;
            }

            if (car == null) {
                // Fallback to public APIs
                cam = createCarInstance(context, carConnHt);
                break findManager;
            }

            // 4) new Car(Context, ICar, Handler), then CarAudioManager via getCarManager
            try {
                final Class<?> carClz = Class.forName("android.car.Car");
                final Class<?> iCarClz = Class.forName("android.car.ICar");
                // The Car(Context, ICar, Handler) constructor is looked up with
                // getDeclaredConstructor and made accessible, so it is reached even if it is not
                // public.
                final Constructor<?> ctor = carClz.getDeclaredConstructor(Context.class, iCarClz, Handler.class);
                ctor.setAccessible(true);
                final Handler handler = new Handler(carConnHt.getLooper());
                // car holds the ICar proxy until this line. The proxy is passed into the
                // constructor, and the variable then holds the new Car.
                car = ctor.newInstance(context, car, handler);
                logDebug("Car created via ctor, isConnected=" + isCarConnected(car));
            } catch (Throwable e) {
                logDebug("Car ctor failed: " + e);
                e.printStackTrace(System.err);
                cam = createCarInstance(context, carConnHt);
                break findManager;
            }

            // This path does not check the connection before asking for the manager. A null from
            // getCarManager is not retried through createCarInstance and ends in the
            // failed_to_get_car_audio_manager error.
            cam = getCarAudioManager(car);
        }

        if (cam == null) {
            System.out.println("ERROR=failed_to_get_car_audio_manager");
            return;
        }

        // 5) Execute the command against carAudioManager
        final Object carAudioManager = cam;
        logDebug("cam=" + carAudioManager.getClass().getName());
        // Each case validates its own arguments and prints its own reply. An unrecognized first
        // argument gives unknown_command.
        switch (args[0]) {
            case "get": {
                // The group id must come from the second argument and parse as an integer. A null
                // at either step prints missing_group_id.
                final String idArg = (String) ArrayOps.getOrNull(args, 1);
                final Integer id = idArg == null ? null : BaseUtils.parseIntOrNull(idArg);
                if (id == null) {
                    System.out.println("ERROR=missing_group_id");
                    return;
                }
                printGroupVolume(id, carAudioManager);
                break;
            }
            case "set": {
                final String idArg = (String) ArrayOps.getOrNull(args, 1);
                final Integer id = idArg == null ? null : BaseUtils.parseIntOrNull(idArg);
                final String volumeArg = (String) ArrayOps.getOrNull(args, 2);
                final Integer volume = volumeArg == null ? null : BaseUtils.parseIntOrNull(volumeArg);
                // Both the group id and the volume must be present and numeric, otherwise the
                // reply is missing_args.
                if (id == null || volume == null) {
                    System.out.println("ERROR=missing_args");
                    return;
                }
                try {
                    // Calls setGroupVolume(groupId, volume, 0) and then reads the volume back. The
                    // reply shows both the requested value and the applied one, for example "set 2
                    // 40" prints SET=2|VOL=40|ACTUAL=<value read back>.
                    final Method setGroupVolume = carAudioManager.getClass().getMethod("setGroupVolume", int.class, int.class, int.class);
                    setGroupVolume.invoke(carAudioManager, id, volume, 0);
                    final Method getGroupVolume = carAudioManager.getClass().getMethod("getGroupVolume", int.class);
                    final int actual = (Integer) getGroupVolume.invoke(carAudioManager, id);
                    System.out.println("SET=" + id + "|VOL=" + volume + "|ACTUAL=" + actual);
                    System.out.println("OK");
                } catch (Throwable e) {
                    Throwable cause = e;
                    // Reflection wraps whatever the manager throws in InvocationTargetException.
                    // Unwrapping it means the reply names the real exception, such as
                    // SecurityException, instead of the wrapper.
                    if (cause instanceof InvocationTargetException) {
                        final Throwable target = ((InvocationTargetException) cause).getTargetException();
                        if (target != null) {
                            cause = target;
                        }
                    }
                    System.out.println("ERROR=" + cause.getClass().getSimpleName() + ": " + cause.getMessage());
                }
                break;
            }
            case "usage": {
                final String usageArg = (String) ArrayOps.getOrNull(args, 1);
                final Integer usage = usageArg == null ? null : BaseUtils.parseIntOrNull(usageArg);
                if (usage == null) {
                    System.out.println("ERROR=missing_usage_id");
                    return;
                }
                try {
                    final Method getVolumeGroupIdForUsage = carAudioManager.getClass()
                            .getMethod("getVolumeGroupIdForUsage", int.class);
                    // Maps an audio usage number to its volume group through
                    // getVolumeGroupIdForUsage. The USAGE line is printed before the group is
                    // looked at.
                    final int groupId = (Integer) getVolumeGroupIdForUsage.invoke(carAudioManager, usage);
                    System.out.println("USAGE=" + usage + "|GROUP=" + groupId);
                    // A negative group id is not queried. The reply is then just the USAGE line
                    // and OK, while a group of zero or more adds that group's volume line.
                    if (groupId >= 0) {
                        printGroupVolume(groupId, carAudioManager);
                    } else {
                        System.out.println("OK");
                    }
                } catch (Throwable e) {
                    Throwable cause = e;
                    if (cause instanceof InvocationTargetException) {
                        final Throwable target = ((InvocationTargetException) cause).getTargetException();
                        if (target != null) {
                            cause = target;
                        }
                    }
                    System.out.println("ERROR=" + cause.getClass().getSimpleName() + ": " + cause.getMessage());
                }
                break;
            }
            // Answers without the manager. It reads the car audio configuration XML and reports
            // which volume groups of the primary zone contain a device with the given address.
            case "device_group": {
                final String address = (String) ArrayOps.getOrNull(args, 1);
                if (address == null || TextChecks.isBlank(address)) {
                    System.out.println("ERROR=missing_device_address");
                    return;
                }
                // Candidate locations in priority order. Only the first one that exists is parsed,
                // even if a later one also exists.
                final List<String> paths = ListFactory.asListOrEmpty(new String[]{
                        "/vendor/etc/car_audio_configuration.xml",
                        "/system/etc/car_audio_configuration.xml",
                        "/odm/etc/car_audio_configuration.xml"
                });
                final List<File> files = new ArrayList<>(CollectionUtils.sizeOrDefault(paths));
                for (String p : paths) {
                    files.add(new File(p));
                }

                // Only existence is checked here. An unreadable or malformed file fails in the
                // parse, and the catch below reports it as an ERROR line.
                final File target = files.stream().filter(File::exists).findFirst().orElse(null);

                if (target == null) {
                    System.out.println("ERROR=car_audio_config_not_found");
                    logDebug("tried: " + paths);
                    break;
                }

                logDebug("parsing " + target.getPath());

                try {
                    final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                    final Document doc = factory.newDocumentBuilder().parse(target);

                    // getElementsByTagName matches zone elements at any depth, in document order.
                    // The first one with isPrimary="true" wins.
                    final NodeList zones = doc.getElementsByTagName("zone");
                    Element primaryZone = null;
                    for (int i = 0; i < zones.getLength(); i++) {
                        final Node n = zones.item(i);
                        final Element e = n instanceof Element ? (Element) n : null;
                        // getAttribute returns an empty string for a missing attribute, so only
                        // the exact text "true" marks a primary zone.
                        if (e != null && Intrinsics.areEqual(e.getAttribute("isPrimary"), "true")) {
                            primaryZone = e;
                            break;
                        }
                    }
                    // With no zone marked primary, the first zone in document order is used. No
                    // zone at all gives no_zone_in_config.
                    if (primaryZone == null && zones.getLength() > 0) {
                        final Node n = zones.item(0);
                        primaryZone = n instanceof Element ? (Element) n : null;
                    }
                    if (primaryZone == null) {
                        System.out.println("ERROR=no_zone_in_config");
                        break;
                    }

                    // Takes the first volumeGroups element anywhere under the primary zone. When
                    // there is none, item(0) is null, the instanceof check fails and
                    // no_volume_groups_in_config is printed.
                    final Node volumeGroupsNode = primaryZone.getElementsByTagName("volumeGroups").item(0);
                    final Element volumeGroupsElement = volumeGroupsNode instanceof Element ? (Element) volumeGroupsNode : null;
                    if (volumeGroupsElement == null) {
                        System.out.println("ERROR=no_volume_groups_in_config");
                        break;
                    }

                    final NodeList children = volumeGroupsElement.getChildNodes();

                    final List<Integer> matchedGroups = new ArrayList<>();
                    // groupIndex counts only direct group children of volumeGroups, so text nodes
                    // and other tags do not shift the numbering. With groups A (no match), B
                    // (match) and C (match), the reply is GROUPS=1,2.
                    int groupIndex = 0;
                    for (int i = 0; i < children.getLength(); i++) {
                        final Node n = children.item(i);
                        final Element child = n instanceof Element ? (Element) n : null;
                        if (child == null || !Intrinsics.areEqual(child.getTagName(), "group")) continue;

                        // The device search is deep within each group. A group counts once however
                        // many of its devices match, because the loop stops at the first match.
                        final NodeList devices = child.getElementsByTagName("device");
                        boolean hasMatch = false;
                        for (int j = 0; j < devices.getLength(); j++) {
                            final Node dn = devices.item(j);
                            final Element d = dn instanceof Element ? (Element) dn : null;
                            if (d == null) continue;
                            final String addr = d.getAttribute("address");
                            // Addresses are compared as exact, case-sensitive strings, with no
                            // trimming.
                            if (Intrinsics.areEqual(addr, address)) {
                                hasMatch = true;
                                break;
                            }
                        }
                        if (hasMatch) {
                            matchedGroups.add(groupIndex);
                        }
                        groupIndex++;
                    }

                    if (matchedGroups.isEmpty()) {
                        System.out.println("DEVICE_GROUP=" + address + "|GROUPS=none");
                    } else {
                        // The matched group positions are joined with commas, for example
                        // GROUPS=0,3. An empty match list prints GROUPS=none instead.
                        System.out.println("DEVICE_GROUP=" + address + "|GROUPS=" + CollectionOps.joinToString(matchedGroups, ",", null, 62));
                    }
                    System.out.println("OK");
                } catch (Throwable e) {
                    // No reflection happens in this block, so exceptions are printed as they are,
                    // without unwrapping.
                    System.out.println("ERROR=" + e.getClass().getSimpleName() + ": " + e.getMessage());
                }
                break;
            }
            // Prints one line per group id from 0 to count-1. A failure partway through leaves the
            // lines already printed and then adds a single ERROR line in place of OK.
            case "dump": {
                try {
                    final Method getVolumeGroupCount = carAudioManager.getClass().getMethod("getVolumeGroupCount");
                    final int count = (Integer) getVolumeGroupCount.invoke(carAudioManager);
                    System.out.println("GROUP_COUNT=" + count);
                    for (int i = 0; i < count; i++) {
                        final Method getGroupVolume = carAudioManager.getClass().getMethod("getGroupVolume", int.class);
                        final int cur = (Integer) getGroupVolume.invoke(carAudioManager, i);
                        final Method getGroupMaxVolume = carAudioManager.getClass().getMethod("getGroupMaxVolume", int.class);
                        final int max = (Integer) getGroupMaxVolume.invoke(carAudioManager, i);

                        // Optional min volume
                        int min = 0;
                        try {
                            final Method getGroupMinVolume = carAudioManager.getClass().getMethod("getGroupMinVolume", int.class);
                            min = (Integer) getGroupMinVolume.invoke(carAudioManager, i);
                        } catch (Throwable ignoredMin) {
                        }

                        System.out.println("GROUP=" + i + "|CUR=" + cur + "|MIN=" + min + "|MAX=" + max);
                    }
                    System.out.println("OK");
                } catch (Throwable e) {
                    Throwable cause = e;
                    if (cause instanceof InvocationTargetException) {
                        final Throwable target = ((InvocationTargetException) cause).getTargetException();
                        if (target != null) {
                            cause = target;
                        }
                    }
                    System.out.println("ERROR=" + cause.getClass().getSimpleName() + ": " + cause.getMessage());
                }
                break;
            }
            default:
                System.out.println("ERROR=unknown_command");
                break;
        }

        // Only reached after the switch completes. The early returns skip it, and main's
        // System.exit ends the process in those cases anyway.
        carConnHt.quitSafely();
    }

    /**
     * Prints one GROUP=id|CUR|MIN|MAX line followed by OK, in the same format that dump uses for
     * each group. A failure in the current or maximum volume lookup gives a single unwrapped ERROR
     * line instead.
     */
    public static void printGroupVolume(final int groupId, final Object carAudioManager) {
        try {
            final Method getGroupVolume = carAudioManager.getClass().getMethod("getGroupVolume", int.class);
            final int cur = (Integer) getGroupVolume.invoke(carAudioManager, groupId);
            final Method getGroupMaxVolume = carAudioManager.getClass().getMethod("getGroupMaxVolume", int.class);
            final int max = (Integer) getGroupMaxVolume.invoke(carAudioManager, groupId);

            // Optional min volume
            int min = 0;
            try {
                final Method getGroupMinVolume = carAudioManager.getClass().getMethod("getGroupMinVolume", int.class);
                // MIN stays 0 when the optional minimum lookup fails, the same as in dump.
                min = (Integer) getGroupMinVolume.invoke(carAudioManager, groupId);
            } catch (Throwable ignoredMin) {
            }

            System.out.println("GROUP=" + groupId + "|CUR=" + cur + "|MIN=" + min + "|MAX=" + max);
            System.out.println("OK");
        } catch (Throwable e) {
            Throwable cause = e;
            if (cause instanceof InvocationTargetException) {
                final Throwable target = ((InvocationTargetException) cause).getTargetException();
                if (target != null) {
                    cause = target;
                }
            }
            System.out.println("ERROR=" + cause.getClass().getSimpleName() + ": " + cause.getMessage());
        }
    }

    /**
     * Any throwable that runCommand does not handle, including ClassNotFoundException for a
     * missing car library, becomes one ERROR line, with its stack trace sent to standard error.
     */
    public static final void main(final String[] args) {
        try {
            runCommand(args);
        } catch (Throwable e) {
            System.out.println("ERROR=" + e.getClass().getSimpleName() + ": " + e.getMessage());
            e.printStackTrace(System.err);
        } finally {
            // The exit in finally ends the process even though the car-conn thread may still be
            // alive after an early return. The status is 0 whether the command succeeded or not.
            System.exit(0);
        }
    }
}
