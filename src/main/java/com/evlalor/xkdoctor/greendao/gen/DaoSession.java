/*
 * Builds and holds one greenDAO DAO per entity for a single database. The constructor clones each
 * shared DaoConfig from the map, sets up its identity scope with the given type, then builds a DAO
 * on that private copy and registers it under its entity class. clear() empties those per-session
 * identity scopes, while the getters return the same three DAO instances on every call.
 */
package com.evlalor.xkdoctor.greendao.gen;

import com.evlalor.xkdoctor.model.RecorderOrderModel;
import com.evlalor.xkdoctor.model.im.ConsultationModel;
import com.evlalor.xkdoctor.web.DictCodeNameModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig recorderOrderModelDaoConfig;
    private final DaoConfig consultationModelDaoConfig;
    private final DaoConfig dictCodeNameModelDaoConfig;

    private final RecorderOrderModelDao recorderOrderModelDao;
    private final ConsultationModelDao consultationModelDao;
    private final DictCodeNameModelDao dictCodeNameModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps identity-scope state in this session's copy and leaves the shared config
        // in the map untouched; a missing map entry makes clone() throw NullPointerException here.
        recorderOrderModelDaoConfig = daoConfigMap.get(RecorderOrderModelDao.class).clone();
        recorderOrderModelDaoConfig.initIdentityScope(type);

        consultationModelDaoConfig = daoConfigMap.get(ConsultationModelDao.class).clone();
        consultationModelDaoConfig.initIdentityScope(type);

        dictCodeNameModelDaoConfig = daoConfigMap.get(DictCodeNameModelDao.class).clone();
        dictCodeNameModelDaoConfig.initIdentityScope(type);

        // Each DAO is bound to this session's cloned config, so its entity cache is the one that
        // clear() resets.
        recorderOrderModelDao = new RecorderOrderModelDao(recorderOrderModelDaoConfig, this);
        consultationModelDao = new ConsultationModelDao(consultationModelDaoConfig, this);
        dictCodeNameModelDao = new DictCodeNameModelDao(dictCodeNameModelDaoConfig, this);

        // Registering maps each entity class to its DAO so the base session can route entity-typed
        // calls to the right table.
        registerDao(RecorderOrderModel.class, recorderOrderModelDao);
        registerDao(ConsultationModel.class, consultationModelDao);
        registerDao(DictCodeNameModel.class, dictCodeNameModelDao);
    }
    
    /**
     * Empties the three identity scopes so cached entity objects are dropped; the DAOs, configs
     * and tables themselves stay as they are.
     */
    public void clear() {
        recorderOrderModelDaoConfig.clearIdentityScope();
        consultationModelDaoConfig.clearIdentityScope();
        dictCodeNameModelDaoConfig.clearIdentityScope();
    }

    public RecorderOrderModelDao getRecorderOrderModelDao() {
        return recorderOrderModelDao;
    }

    public ConsultationModelDao getConsultationModelDao() {
        return consultationModelDao;
    }

    public DictCodeNameModelDao getDictCodeNameModelDao() {
        return dictCodeNameModelDao;
    }

}
