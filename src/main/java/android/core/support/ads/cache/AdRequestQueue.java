/*
 * Queues ad loads and holds the loaded ads until they are taken for display. load runs each
 * request through a chain of gates: SDK and network readiness, duplicate and per-state caps,
 * blocking, and stored counters for types 1 and 3. When a gate rejects an entry that another could
 * replace, loadNext moves on to the next config entry of the same state. Accepted requests go into
 * pending and get the shared listener, which is built over pending, tries the next entry on
 * failure and restarts from the first entry on dismissal. Loaded ads sit in per-state lists from
 * the listener, kept in descending priority by enqueue and taken from the front by the poll
 * methods; setConfig must run first, since config is read without a null check.
 */
package android.core.support.ads.cache;

import android.core.support.ads.AdInfo;
import android.core.support.ads.AdRegistry;
import android.core.support.ads.AdsSdk;
import android.core.support.ads.base.AdInstance;
import android.core.support.ads.base.AdLoader;
import android.core.support.ads.listener.AdEventListener;
import android.core.support.ads.utils.AdCounterStore;
import android.core.support.ads.utils.AdLogger;
import android.core.support.ads.utils.AdSettings;
import android.core.support.ads.utils.Analytics;
import android.core.support.ads.utils.NetworkUtils;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.apps.boosts.cleans.StringDecoder;
import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubRewardedVideos;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

// 负责广告的加载
public class AdRequestQueue {

    private static final String logTag = StringDecoder.decode("");

    // 当前正在pending的所有广告的列表
    private final ArrayMap<AdInfo, AdLoader> pending = new ArrayMap<>();
    // 广告状态监听器
    private final AdEventListener listener = new AdEventListener(pending) {
        // On a failed load the next config entry of the same state is tried, so one failure walks
        // down the list instead of stopping.
        @Override
        public void onFailed(AdInstance ad, String message, int code) {
            super.onFailed(ad, message, code);
            loadNext(ad.getInfo());
        }

        // After an ad is dismissed, loading restarts from the first config entry of its state so
        // the cache is refilled.
        @Override
        public void onDismissed(AdInstance ad) {
            super.onDismissed(ad);
            loadFirstOf(ad.getInfo().getState());
        }
    };
    // 广告配置文件
    private AdRegistry config;

    /**
     * 加载指定广告回调的下一个广告
     *
     * @param info 广告信息
     */
    private void loadNext(AdInfo info) {
        // Candidates come from the config in its own order for the info's state; a missing or
        // empty list ends the chain here.
        List<AdInfo> adInfoList = config.getByState(info.getState());
        if (adInfoList == null || adInfoList.isEmpty()) {
            return;
        }

        // If info is not in the list, indexOf gives -1 and next becomes 0, so the first entry is
        // tried. Example: for entries [A, B, C], rejecting B loads C, and rejecting C stops
        // because next 3 is not below size 3.
        int index = adInfoList.indexOf(info);
        int next = index + 1;

        if (next < adInfoList.size()) {
            AdLogger.logDebug(logTag, StringDecoder.decode("") + next + "  " + info.toString());
            AdInfo nextInfo = adInfoList.get(next);
            // load may call loadNext again for the entry it rejects, so one call can walk down the
            // rest of the list; a null loader from AdFactory stops the walk at load's null check.
            AdLoader client = AdFactory.create(config.getContext(), nextInfo);
            load(client);
        }
    }

    /**
     * 从指定广告信息中提取一定状态的广告列表。
     *
     * @param entries 广告信息列表
     * @param state   广告状态
     * @return 提取的广告列表
     */
    private List<AdInfo> collectByState(Set<AdInfo> entries, int state) {
        // Keeps entries whose state matches exactly; load uses the result to count in-flight
        // requests of one state.
        List<AdInfo> stateEntries = new ArrayList<>();
        for (AdInfo ad : entries) {
            if (state == ad.getState()) {
                stateEntries.add(ad);
            }
        }
        return stateEntries;
    }

    /**
     * 丢弃一定状态下的过期广告
     *
     * @param state 广告状态
     */
    private void discardExpired(int state) {
        // Expired ads are gathered first and removed afterwards, so nothing is removed from the
        // listener's lists while one of them is being iterated.
        ArrayList<AdInstance> instances = new ArrayList<>();
        List<AdInstance> adInstanceList = listener.getByState(state);

        for (AdInstance ad : adInstanceList) {
            if (ad.isExpired()) {
                instances.add(ad);
            }
        }

        if (!instances.isEmpty()) {
            for (AdInstance ad : instances) {
                listener.remove(ad);
                // Each expired ad is taken out of the listener before it is destroyed, so no later
                // poll can hand it out.
                ad.destroy();
            }
        }
    }

    /**
     * 将广告添加到队列中，排队等待使用
     */
    public synchronized void enqueue(AdInstance instance) {
        // An ad whose state has no list is dropped without being stored.
        List<AdInstance> instances = listener.getByState(instance.getInfo().getState());
        if (instances == null) {
            return;
        }
        instances.add(instance);

        // Sorting after each add keeps the highest priority at index 0, which poll relies on when
        // it takes the head.
        AdSorter.sortByPriority(instances);
    }

    /**
     * 加载指定的广告
     *
     * @param client 广告提供类实例
     */
    public synchronized void load(AdLoader client) {
        // These two checks return without trying the next entry, since neither depends on the
        // entry and no other entry could pass them either.
        if (!AdsSdk.isAdsReady()) {
            AdLogger.logWarn(logTag, StringDecoder.decode(""));
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(config.getContext())) {
            AdLogger.logWarn(logTag, StringDecoder.decode(""));
            return;
        }

        if (client == null) {
            return;
        }

        // 如果广告信息空，则返回
        AdInfo info = client.getInfo();
        // A null info has no position to continue from, so this returns instead of calling
        // loadNext.
        if (info == null) {
            return;
        }

        // An entry with no url is skipped in favour of the next one in the same state.
        if (TextUtils.isEmpty(info.getUrl())) {
            AdLogger.logWarn(logTag, StringDecoder.decode("") + info.toString());
            loadNext(info);
            return;
        }

        // 如果该广告已在加载中，则跳过这一次请求，加载下一个
        if (pending.containsKey(info)) {
            // A request already in flight for this info is not doubled; pending is keyed by the
            // info, so this follows AdInfo equality.
            AdLogger.logWarn(logTag, StringDecoder.decode("") + info.toString());
            loadNext(info);
            return;
        }

        // 该状态已缓存的广告数量不超过总限制
        List<AdInstance> instances = listener.getByState(info.getState());
        // Once a state holds limit cached ads the chain stops, since the next entry would hit the
        // same cap. Example: with limit 2 and two cached ads, a third request returns here.
        int limit = config.limit;
        if (instances != null && instances.size() >= limit) {
            AdLogger.logWarn(logTag, StringDecoder.decode("") + AdLogger.stateName(info.getState()) + StringDecoder.decode("") + config.limit);
            return;
        }

        // 正在pending的广告不能超过总数限制
        List<AdInfo> pendingAds = collectByState(pending.keySet(), info.getState());
        // The same limit caps in-flight requests per state on its own, so cached and pending are
        // each bounded by limit, not their sum. Example: limit 2 with one cached and two pending
        // returns here.
        if (pendingAds.size() >= config.limit) {
            AdLogger.logWarn(logTag, StringDecoder.decode("") + AdLogger.stateName(info.getState()) + StringDecoder.decode("") + config.limit);
            return;
        }

        // Blocked and exhausted entries, as judged by the listener, pass the turn to the next
        // entry rather than ending the chain.
        if (listener.isBlocked(info)) {
            AdLogger.logWarn(logTag, StringDecoder.decode("") + info.toString());
            loadNext(info);
            return;
        }

        if (listener.isExhausted(info)) {
            loadNext(info);
            return;
        }

        // 类型1、状态5的广告，根据配置做显示次数控制
        if (info.getType() == 1 && info.getState() == 5) {
            // Type 1 state 5 requests are rationed by a counter stored per url; every rejection
            // below moves on through loadNext.
            AdCounterStore store = AdCounterStore.getInstance(config.getContext());
            AdCounterStore.AdCounterEntry entry = store.find(info.getUrl());

            if (entry == null) {
                entry = new AdCounterStore.AdCounterEntry();
                entry.url = info.getUrl();
                entry.longCount = 0;
                entry.shortCount = 0;
                // The first sighting of a url only creates its counter, with a start time pushed
                // forward by the initial delay, and does not load.
                entry.timestamp = System.currentTimeMillis() + AdSettings.getInstance().getInitialDelayOne();
                store.insert(entry);

                AdLogger.logWarn(logTag, StringDecoder.decode(""));
                loadNext(info);
                return;
            } else {
                // attempts is compared with greater-than while both counts use greater-or-equal,
                // so attempts equal to the maximum still passes.
                if (entry.attempts > AdSettings.getInstance().getMaxAttemptsOne()) {
                    AdLogger.logWarn(logTag, StringDecoder.decode("") + AdLogger.stateName(info.getState()) + StringDecoder.decode(""));
                    loadNext(info);
                    return;
                }

                if (entry.longCount >= AdSettings.getInstance().getMaxCountOne()) {
                    AdLogger.logWarn(logTag, StringDecoder.decode(""));
                    loadNext(info);
                    return;
                }

                if (entry.shortCount >= AdSettings.getInstance().getMaxShortCountOne()) {
                    AdLogger.logWarn(logTag, StringDecoder.decode(""));
                    loadNext(info);
                    return;
                }

                // Loading is allowed only once timestamp plus window is no longer in the future.
                // Example: timestamp 1,000,000 and a 60,000 ms window block requests until the
                // clock reaches 1,060,000.
                long deprecation = entry.timestamp + AdSettings.getInstance().getWindowOne(); // 窗口期的时间戳
                if (deprecation > System.currentTimeMillis()) {
                    AdLogger.logWarn(logTag, StringDecoder.decode("") + (deprecation - System.currentTimeMillis()));
                    loadNext(info);
                    return;
                } else {
                    // A request that passes all four checks adds one to longCount and writes the
                    // entry back; shortCount is not changed here.
                    entry.longCount++;
                    store.update(entry);
                    AdLogger.logWarn(logTag, StringDecoder.decode("") + entry.longCount + StringDecoder.decode("") + entry.shortCount + "\n" + info.toString());
                }
            }
        }

        // 类型3的广告，根据配置做显示次数控制
        if (info.getType() == 3) {
            // Type 3 uses the same counter scheme for every state, with separate limits for state
            // 5 and for all other states, and one shared attempts limit.
            AdCounterStore store = AdCounterStore.getInstance(config.getContext());
            AdCounterStore.AdCounterEntry entry = store.find(info.getUrl());
            if (entry == null) {
                entry = new AdCounterStore.AdCounterEntry();
                entry.url = info.getUrl();
                entry.longCount = 0;
                entry.shortCount = 0;
                long timestamp = System.currentTimeMillis();
                // A new counter starts after a configured delay for state 5 and a fixed 5 seconds
                // otherwise. Example: a state 2 counter created at 1,000,000 gets timestamp
                // 1,005,000, and getWindowThree is added to that below.
                entry.timestamp = info.getState() == 5 ? timestamp + AdSettings.getInstance().getInitialDelayThreeFive() : timestamp + 5 * 1000;
                store.insert(entry);
                AdLogger.logWarn(logTag, StringDecoder.decode("") + AdLogger.stateName(info.getState()) + StringDecoder.decode("") + (entry.timestamp - timestamp));
                loadNext(info);
                return;
            } else {
                if (entry.attempts > AdSettings.getInstance().getMaxAttempts()) {
                    AdLogger.logWarn(logTag, StringDecoder.decode("") + AdLogger.stateName(info.getState()) + StringDecoder.decode(""));
                    loadNext(info);
                    return;
                }

                if (info.getState() == 5) {
                    if (entry.longCount >= AdSettings.getInstance().getMaxCountThreeFive()) {
                        AdLogger.logWarn(logTag, StringDecoder.decode("") + AdLogger.stateName(info.getState()) + StringDecoder.decode(""));
                        loadNext(info);
                        return;
                    }

                    if (entry.shortCount >= AdSettings.getInstance().getMaxShortCountThreeFive()) {
                        AdLogger.logWarn(logTag, StringDecoder.decode("") + AdLogger.stateName(info.getState()) + StringDecoder.decode(""));
                        loadNext(info);
                        return;
                    }

                    long deprecation = entry.timestamp + AdSettings.getInstance().getWindowThreeFive(); // 窗口期的时间戳
                    if (deprecation > System.currentTimeMillis()) {
                        AdLogger.logWarn(logTag, StringDecoder.decode("") + AdLogger.stateName(info.getState()) + StringDecoder.decode("") + (deprecation - System.currentTimeMillis()));
                        loadNext(info);
                        return;
                    }
                } else {
                    if (entry.longCount >= AdSettings.getInstance().getMaxCountThree()) {
                        AdLogger.logWarn(logTag, StringDecoder.decode("") + AdLogger.stateName(info.getState()) + StringDecoder.decode(""));
                        loadNext(info);
                        return;
                    }

                    if (entry.shortCount >= AdSettings.getInstance().getMaxShortCountThree()) {
                        AdLogger.logWarn(logTag, StringDecoder.decode("") + AdLogger.stateName(info.getState()) + StringDecoder.decode(""));
                        loadNext(info);
                        return;
                    }

                    long deprecation = entry.timestamp + AdSettings.getInstance().getWindowThree(); // 窗口期的时间戳
                    if (deprecation > System.currentTimeMillis()) {
                        AdLogger.logWarn(logTag, StringDecoder.decode("") + AdLogger.stateName(info.getState()) + StringDecoder.decode("") + (deprecation - System.currentTimeMillis()));
                        loadNext(info);
                        return;
                    }
                }

                // Reached only when the state's checks pass; as for type 1, the accepted request
                // adds one to longCount.
                entry.longCount++;
                store.update(entry);
                AdLogger.logWarn(logTag, StringDecoder.decode("") + AdLogger.stateName(info.getState()) + StringDecoder.decode("") + info.getUrl() + StringDecoder.decode("") + entry.longCount + StringDecoder.decode("") + entry.shortCount + "\n" + info.toString());
            }
        }

        // 类型5的广告依赖MoPub
        if (info.getType() == 5) {
            // Mopub初始化成功之前不加载
            if (!MoPub.isSdkInitialized()) {
                // Type 5 entries wait until MoPub reports its SDK initialized; until then the next
                // entry is tried.
                AdLogger.logWarn(logTag, StringDecoder.decode("") + info.toString());
                loadNext(info);
                return;
            }

            // 状态6为MoPub激励视频广告
            if (info.getState() == 6) {
                // MoPub激励视频未就绪时不加载
                if (!AdsSdk.isMopubReady()) {
                    // Unlike most rejections, an unready rewarded-video setup ends the chain
                    // without trying the next entry.
                    AdLogger.logWarn(logTag, StringDecoder.decode("") + info.toString());
                    return;
                }
                // 已经拉取该广告ID的激励视频，则不加载
                if (MoPubRewardedVideos.hasRewardedVideo(info.getUrl())) {
                    // A rewarded video already available for this ad unit id is not requested
                    // again.
                    AdLogger.logWarn(logTag, StringDecoder.decode("") + info.toString());
                    loadNext(info);
                    return;
                }
            }
        }
        // This entry is what the duplicate check and the per-state pending cap above count.
        pending.put(info, client);
        AdLogger.logDebug(logTag, StringDecoder.decode("") + info.toString());
        client.setListener(listener);
        Analytics.trackLoad(AdLogger.typeName(info.getType()), AdLogger.stateName(info.getState()), info.getUrl());
    }

    /**
     * Not synchronized itself; the guarded work runs inside load. Starts a chain from the first
     * config entry of the state, and load's rejection paths carry it down the list.
     */
    public void loadFirstOf(int state) {
        List<AdInfo> adInfoList = config.getByState(state);
        if (adInfoList == null || adInfoList.isEmpty()) return;
        AdLoader client = AdFactory.create(config.getContext(), adInfoList.get(0));
        load(client);
        AdLogger.logDebug(logTag, StringDecoder.decode("") + adInfoList.get(0).toString());
    }

    /**
     * 获取某个状态下优先级最高的广告
     *
     * @param state 广告状态
     */
    public synchronized AdInstance poll(int state) {
        // Expired ads are purged first so the returned head was not expired at that point.
        Analytics.trackPoll(AdLogger.stateName(state));
        discardExpired(state);

        List<AdInstance> instances = listener.getByState(state);
        if (instances == null || instances.isEmpty()) {
            return null;
        }

        // enqueue sorts on each add, so index 0 is the highest-priority ad; removing it means each
        // ad is handed out once.
        AdInstance ad = instances.get(0);
        instances.remove(ad);
        AdLogger.logInfo(logTag, StringDecoder.decode("") + ad.getInfo().toString());
        return ad;
    }

    /**
     * 获取某个状态下特定类型的优先级最高的广告
     *
     * @param state 广告状态
     * @param type  广告类型
     */
    public synchronized AdInstance pollMatching(int type, int state) {
        Analytics.trackPoll(AdLogger.stateName(state));
        discardExpired(state);

        List<AdInstance> instances = listener.getByState(state);
        if (instances == null || instances.isEmpty()) {
            return null;
        }

        // Matches are collected in list order, so the first match is the highest-priority ad of
        // the requested type.
        List<AdInstance> innerList = new ArrayList<>();
        for (AdInstance instance : instances) {
            if (instance.getInfo().getType() == type) {
                innerList.add(instance);
            }
        }

        if (innerList.isEmpty()) {
            return null;
        }

        AdInstance ad = innerList.get(0);
        // For type 1, an expired match is dropped and the head of the whole state list is taken
        // instead when one remains, which need not be of the requested type.
        if (ad.getInfo().getType() == 1) {
            if (ad.isExpired()) {
                instances.remove(ad);
                if (instances.size() > 0) {
                    ad = instances.get(0);
                }
            }
        }

        instances.remove(ad);
        AdLogger.logInfo(logTag, StringDecoder.decode("") + ad.getInfo().toString());
        return ad;
    }

    /**
     * 获取状态5和状态6中优先级最高的广告
     */
    public synchronized AdInstance pollAny() {
        // Only state 5 is recorded in analytics here, though both states are purged and searched.
        Analytics.trackPoll(AdLogger.stateName(5));
        discardExpired(5);
        discardExpired(6);

        // A new list merges both states, so the sort below leaves the order of the listener's own
        // lists unchanged.
        List<AdInstance> target = new ArrayList<>();
        List<AdInstance> interstitial = listener.getByState(5);
        if (interstitial != null && !interstitial.isEmpty()) {
            target.addAll(interstitial);
        }
        List<AdInstance> rewardedVideo = listener.getByState(6);
        if (rewardedVideo != null && !rewardedVideo.isEmpty()) {
            target.addAll(rewardedVideo);
        }

        if (target.isEmpty()) {
            return null;
        }

        // Collections.sort is stable, so at equal priority a state 5 ad stays ahead of a state 6
        // ad because state 5 ads were added first.
        AdSorter.sortByPriority(target);
        AdInstance ad = target.get(0);

        // The chosen ad is removed from whichever state list held it, so it is handed out once.
        if (interstitial != null && interstitial.contains(ad)) {
            interstitial.remove(ad);
        }
        if (rewardedVideo != null && rewardedVideo.contains(ad)) {
            rewardedVideo.remove(ad);
        }

        AdLogger.logInfo(logTag, StringDecoder.decode("") + ad.getInfo().toString());
        return ad;
    }

    /**
     * Unlike load, this skips every gate (readiness, caps, counters) and records the loader as
     * pending directly; the result of AdFactory.create is used without a null check, so adInfo
     * must map to a provider.
     */
    public void register(AdInfo adInfo) {
        AdLoader client = AdFactory.create(config.getContext(), adInfo);
        pending.put(adInfo, client);
        AdLogger.logDebug(logTag, StringDecoder.decode("") + adInfo.toString());
        client.setListener(listener);
        Analytics.trackLoad(AdLogger.typeName(adInfo.getType()), AdLogger.stateName(adInfo.getState()), adInfo.getUrl());
    }

    /**
     * 设置广告配置文件
     *
     * @param registry 广告配置表
     */
    public void setConfig(AdRegistry registry) {
        // The listener receives the same registry, so the queue and its listener read one
        // configuration.
        config = registry;
        listener.setRegistry(registry);
    }
}
