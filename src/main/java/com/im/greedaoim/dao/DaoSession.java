/*
 * Holds the six DAOs for one session. The constructor takes the config map built by DaoMaster and
 * clones each entry. It gives each clone its own identity scope of the requested type, builds each
 * DAO over its clone and registers the DAO under its entity class. Because the configs are cloned,
 * two sessions from the same DaoMaster share the database but keep separate entity caches. clear
 * empties all six caches, and the getters return the DAOs built once in the constructor.
 */
package com.im.greedaoim.dao;

import com.example.myim.bean.DialogueListBean;
import com.example.myim.bean.DialogueUserBean;
import com.example.myim.bean.MSGgetBoxListBean;
import com.example.myim.bean.MSGoffsetBean;
import com.example.myim.bean.MSGpullPushListBean;
import com.example.myim.bean.MessageListBean;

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
     * Each config is cloned per session. It carries the identity scope (entity cache) that the
     * matching DAO below uses and that clear resets.
     */
    private final DaoConfig dialogueListBeanDaoConfig;
    private final DaoConfig dialogueUserBeanDaoConfig;
    private final DaoConfig messageListBeanDaoConfig;
    private final DaoConfig mSGgetBoxListBeanDaoConfig;
    private final DaoConfig mSGoffsetBeanDaoConfig;
    private final DaoConfig mSGpullPushListBeanDaoConfig;

    /**
     * Each DAO is built once per session over the matching config above. It receives this session
     * so it can reach back to it.
     */
    private final DialogueListBeanDao dialogueListBeanDao;
    private final DialogueUserBeanDao dialogueUserBeanDao;
    private final MessageListBeanDao messageListBeanDao;
    private final MSGgetBoxListBeanDao mSGgetBoxListBeanDao;
    private final MSGoffsetBeanDao mSGoffsetBeanDao;
    private final MSGpullPushListBeanDao mSGpullPushListBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from attaching a cache to DaoMaster's shared config,
        // which other sessions also clone.
        dialogueListBeanDaoConfig = daoConfigMap.get(DialogueListBeanDao.class).clone();
        dialogueListBeanDaoConfig.initIdentityScope(type);

        dialogueUserBeanDaoConfig = daoConfigMap.get(DialogueUserBeanDao.class).clone();
        dialogueUserBeanDaoConfig.initIdentityScope(type);

        messageListBeanDaoConfig = daoConfigMap.get(MessageListBeanDao.class).clone();
        messageListBeanDaoConfig.initIdentityScope(type);

        mSGgetBoxListBeanDaoConfig = daoConfigMap.get(MSGgetBoxListBeanDao.class).clone();
        mSGgetBoxListBeanDaoConfig.initIdentityScope(type);

        mSGoffsetBeanDaoConfig = daoConfigMap.get(MSGoffsetBeanDao.class).clone();
        mSGoffsetBeanDaoConfig.initIdentityScope(type);

        mSGpullPushListBeanDaoConfig = daoConfigMap.get(MSGpullPushListBeanDao.class).clone();
        mSGpullPushListBeanDaoConfig.initIdentityScope(type);

        dialogueListBeanDao = new DialogueListBeanDao(dialogueListBeanDaoConfig, this);
        dialogueUserBeanDao = new DialogueUserBeanDao(dialogueUserBeanDaoConfig, this);
        messageListBeanDao = new MessageListBeanDao(messageListBeanDaoConfig, this);
        mSGgetBoxListBeanDao = new MSGgetBoxListBeanDao(mSGgetBoxListBeanDaoConfig, this);
        mSGoffsetBeanDao = new MSGoffsetBeanDao(mSGoffsetBeanDaoConfig, this);
        mSGpullPushListBeanDao = new MSGpullPushListBeanDao(mSGpullPushListBeanDaoConfig, this);

        // Maps each entity class to its DAO. This lets AbstractDaoSession's generic calls, such as
        // insert(entity), find the right DAO from the object's class.
        registerDao(DialogueListBean.class, dialogueListBeanDao);
        registerDao(DialogueUserBean.class, dialogueUserBeanDao);
        registerDao(MessageListBean.class, messageListBeanDao);
        registerDao(MSGgetBoxListBean.class, mSGgetBoxListBeanDao);
        registerDao(MSGoffsetBean.class, mSGoffsetBeanDao);
        registerDao(MSGpullPushListBean.class, mSGpullPushListBeanDao);
    }
    
    /**
     * Empties the cached entities in all six scopes. Later loads build instances from database
     * rows instead of returning instances cached earlier.
     */
    public void clear() {
        dialogueListBeanDaoConfig.clearIdentityScope();
        dialogueUserBeanDaoConfig.clearIdentityScope();
        messageListBeanDaoConfig.clearIdentityScope();
        mSGgetBoxListBeanDaoConfig.clearIdentityScope();
        mSGoffsetBeanDaoConfig.clearIdentityScope();
        mSGpullPushListBeanDaoConfig.clearIdentityScope();
    }

    /**
     * The getters return the same instance on every call for the life of the session.
     */
    public DialogueListBeanDao getDialogueListBeanDao() {
        return dialogueListBeanDao;
    }

    public DialogueUserBeanDao getDialogueUserBeanDao() {
        return dialogueUserBeanDao;
    }

    public MessageListBeanDao getMessageListBeanDao() {
        return messageListBeanDao;
    }

    public MSGgetBoxListBeanDao getMSGgetBoxListBeanDao() {
        return mSGgetBoxListBeanDao;
    }

    public MSGoffsetBeanDao getMSGoffsetBeanDao() {
        return mSGoffsetBeanDao;
    }

    public MSGpullPushListBeanDao getMSGpullPushListBeanDao() {
        return mSGpullPushListBeanDao;
    }

}
