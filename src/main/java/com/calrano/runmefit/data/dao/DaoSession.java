/*
 * Holds one DAO per entity type for a single unit of work against a database, each built from its
 * own copy of the shared DaoConfig in DaoMaster's map. The constructor runs in three passes: clone
 * and scope every config, create each DAO with its config and this session, then register each
 * entity class with its DAO so the base session can route generic entity calls to the right DAO.
 * The cloned configs hold this session's identity caches, which clear() empties, and the getters
 * return the same DAO instances for the session's whole life.
 */
package com.calrano.runmefit.data.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per entity, cloned from the master's map so this session's identity scope is not
     * shared with other sessions; clear() reaches the caches through these fields.
     */
    private final DaoConfig alarmInfoDaoConfig;
    private final DaoConfig bleDeviceInfoDaoConfig;
    private final DaoConfig femaleHealthInfoDaoConfig;
    private final DaoConfig heartRateInfoDaoConfig;
    private final DaoConfig metsInfoDaoConfig;
    private final DaoConfig paceDetailInfoDaoConfig;
    private final DaoConfig pressureInfoDaoConfig;
    private final DaoConfig sleepInfoDaoConfig;
    private final DaoConfig sleepInfoCommonDaoConfig;
    private final DaoConfig sportInfoDaoConfig;
    private final DaoConfig stepInfoDaoConfig;
    private final DaoConfig temperatureInfoDaoConfig;
    private final DaoConfig unitInfoDaoConfig;
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig weightInfoDaoConfig;

    /**
     * Each DAO is built once in the constructor against its cloned config and this session, and
     * the getters below hand out these same instances.
     */
    private final AlarmInfoDao alarmInfoDao;
    private final BleDeviceInfoDao bleDeviceInfoDao;
    private final FemaleHealthInfoDao femaleHealthInfoDao;
    private final HeartRateInfoDao heartRateInfoDao;
    private final MetsInfoDao metsInfoDao;
    private final PaceDetailInfoDao paceDetailInfoDao;
    private final PressureInfoDao pressureInfoDao;
    private final SleepInfoDao sleepInfoDao;
    private final SleepInfoCommonDao sleepInfoCommonDao;
    private final SportInfoDao sportInfoDao;
    private final StepInfoDao stepInfoDao;
    private final TemperatureInfoDao temperatureInfoDao;
    private final UnitInfoDao unitInfoDao;
    private final UserInfoDao userInfoDao;
    private final WeightInfoDao weightInfoDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below; a missing entry makes get
     * return null and the clone call throw, so a DAO added here must also be registered in
     * DaoMaster's constructor.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope keeps the cache private to this session: with type
        // Session, loading one key twice through alarmInfoDao returns one object, while another
        // session gets its own.
        alarmInfoDaoConfig = daoConfigMap.get(AlarmInfoDao.class).clone();
        alarmInfoDaoConfig.initIdentityScope(type);

        bleDeviceInfoDaoConfig = daoConfigMap.get(BleDeviceInfoDao.class).clone();
        bleDeviceInfoDaoConfig.initIdentityScope(type);

        femaleHealthInfoDaoConfig = daoConfigMap.get(FemaleHealthInfoDao.class).clone();
        femaleHealthInfoDaoConfig.initIdentityScope(type);

        heartRateInfoDaoConfig = daoConfigMap.get(HeartRateInfoDao.class).clone();
        heartRateInfoDaoConfig.initIdentityScope(type);

        metsInfoDaoConfig = daoConfigMap.get(MetsInfoDao.class).clone();
        metsInfoDaoConfig.initIdentityScope(type);

        paceDetailInfoDaoConfig = daoConfigMap.get(PaceDetailInfoDao.class).clone();
        paceDetailInfoDaoConfig.initIdentityScope(type);

        pressureInfoDaoConfig = daoConfigMap.get(PressureInfoDao.class).clone();
        pressureInfoDaoConfig.initIdentityScope(type);

        sleepInfoDaoConfig = daoConfigMap.get(SleepInfoDao.class).clone();
        sleepInfoDaoConfig.initIdentityScope(type);

        sleepInfoCommonDaoConfig = daoConfigMap.get(SleepInfoCommonDao.class).clone();
        sleepInfoCommonDaoConfig.initIdentityScope(type);

        sportInfoDaoConfig = daoConfigMap.get(SportInfoDao.class).clone();
        sportInfoDaoConfig.initIdentityScope(type);

        stepInfoDaoConfig = daoConfigMap.get(StepInfoDao.class).clone();
        stepInfoDaoConfig.initIdentityScope(type);

        temperatureInfoDaoConfig = daoConfigMap.get(TemperatureInfoDao.class).clone();
        temperatureInfoDaoConfig.initIdentityScope(type);

        unitInfoDaoConfig = daoConfigMap.get(UnitInfoDao.class).clone();
        unitInfoDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        weightInfoDaoConfig = daoConfigMap.get(WeightInfoDao.class).clone();
        weightInfoDaoConfig.initIdentityScope(type);

        // The DAOs are created only after every config is scoped, since each DAO takes its
        // config's identity scope when it is constructed.
        alarmInfoDao = new AlarmInfoDao(alarmInfoDaoConfig, this);
        bleDeviceInfoDao = new BleDeviceInfoDao(bleDeviceInfoDaoConfig, this);
        femaleHealthInfoDao = new FemaleHealthInfoDao(femaleHealthInfoDaoConfig, this);
        heartRateInfoDao = new HeartRateInfoDao(heartRateInfoDaoConfig, this);
        metsInfoDao = new MetsInfoDao(metsInfoDaoConfig, this);
        paceDetailInfoDao = new PaceDetailInfoDao(paceDetailInfoDaoConfig, this);
        pressureInfoDao = new PressureInfoDao(pressureInfoDaoConfig, this);
        sleepInfoDao = new SleepInfoDao(sleepInfoDaoConfig, this);
        sleepInfoCommonDao = new SleepInfoCommonDao(sleepInfoCommonDaoConfig, this);
        sportInfoDao = new SportInfoDao(sportInfoDaoConfig, this);
        stepInfoDao = new StepInfoDao(stepInfoDaoConfig, this);
        temperatureInfoDao = new TemperatureInfoDao(temperatureInfoDaoConfig, this);
        unitInfoDao = new UnitInfoDao(unitInfoDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        weightInfoDao = new WeightInfoDao(weightInfoDaoConfig, this);

        // Maps each entity class to its DAO so base-session calls that take only an entity, such
        // as insert or delete, can find the right DAO; those calls fail for an entity class that
        // is not registered.
        registerDao(AlarmInfo.class, alarmInfoDao);
        registerDao(BleDeviceInfo.class, bleDeviceInfoDao);
        registerDao(FemaleHealthInfo.class, femaleHealthInfoDao);
        registerDao(HeartRateInfo.class, heartRateInfoDao);
        registerDao(MetsInfo.class, metsInfoDao);
        registerDao(PaceDetailInfo.class, paceDetailInfoDao);
        registerDao(PressureInfo.class, pressureInfoDao);
        registerDao(SleepInfo.class, sleepInfoDao);
        registerDao(SleepInfoCommon.class, sleepInfoCommonDao);
        registerDao(SportInfo.class, sportInfoDao);
        registerDao(StepInfo.class, stepInfoDao);
        registerDao(TemperatureInfo.class, temperatureInfoDao);
        registerDao(UnitInfo.class, unitInfoDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(WeightInfo.class, weightInfoDao);
    }
    
    /**
     * Empties the identity cache of every DAO in this session, so later loads read rows from the
     * database again instead of returning cached objects; stored rows are left unchanged.
     */
    public void clear() {
        alarmInfoDaoConfig.clearIdentityScope();
        bleDeviceInfoDaoConfig.clearIdentityScope();
        femaleHealthInfoDaoConfig.clearIdentityScope();
        heartRateInfoDaoConfig.clearIdentityScope();
        metsInfoDaoConfig.clearIdentityScope();
        paceDetailInfoDaoConfig.clearIdentityScope();
        pressureInfoDaoConfig.clearIdentityScope();
        sleepInfoDaoConfig.clearIdentityScope();
        sleepInfoCommonDaoConfig.clearIdentityScope();
        sportInfoDaoConfig.clearIdentityScope();
        stepInfoDaoConfig.clearIdentityScope();
        temperatureInfoDaoConfig.clearIdentityScope();
        unitInfoDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();
        weightInfoDaoConfig.clearIdentityScope();
    }

    /**
     * The getters return the DAOs built in the constructor and never create new ones, so every
     * caller of this session shares one cache per entity.
     */
    public AlarmInfoDao getAlarmInfoDao() {
        return alarmInfoDao;
    }

    public BleDeviceInfoDao getBleDeviceInfoDao() {
        return bleDeviceInfoDao;
    }

    public FemaleHealthInfoDao getFemaleHealthInfoDao() {
        return femaleHealthInfoDao;
    }

    public HeartRateInfoDao getHeartRateInfoDao() {
        return heartRateInfoDao;
    }

    public MetsInfoDao getMetsInfoDao() {
        return metsInfoDao;
    }

    public PaceDetailInfoDao getPaceDetailInfoDao() {
        return paceDetailInfoDao;
    }

    public PressureInfoDao getPressureInfoDao() {
        return pressureInfoDao;
    }

    public SleepInfoDao getSleepInfoDao() {
        return sleepInfoDao;
    }

    public SleepInfoCommonDao getSleepInfoCommonDao() {
        return sleepInfoCommonDao;
    }

    public SportInfoDao getSportInfoDao() {
        return sportInfoDao;
    }

    public StepInfoDao getStepInfoDao() {
        return stepInfoDao;
    }

    public TemperatureInfoDao getTemperatureInfoDao() {
        return temperatureInfoDao;
    }

    public UnitInfoDao getUnitInfoDao() {
        return unitInfoDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public WeightInfoDao getWeightInfoDao() {
        return weightInfoDao;
    }

}
