#!/usr/bin/env bash
# Readies the real message broker (Debian's rabbitmq-server, installed by .ci/run) for OtpService:
# starts it when it is not running, waits until it answers, and creates the virtual host, the user
# and the permissions that OtpService logs in with. Installs nothing; safe to run again.
# Usage (as root or the rabbitmq user): bash stubs/broker/rabbitmq.sh
set -euo pipefail
vhost=TGOa2EFhY
user=RABBITMQ_USERNAME
password=RABBITMQ_PASSWORD

if ! rabbitmqctl -q status >/dev/null 2>&1; then
  rabbitmq-server -detached
fi
for _ in $(seq 1 90); do
  rabbitmqctl -q status >/dev/null 2>&1 && break
  sleep 1
done
rabbitmqctl -q await_startup

rabbitmqctl -q list_vhosts | grep -qx "$vhost" || rabbitmqctl -q add_vhost "$vhost"
if rabbitmqctl -q list_users | cut -f1 | grep -qx "$user"; then
  rabbitmqctl -q change_password "$user" "$password"
else
  rabbitmqctl -q add_user "$user" "$password"
fi
rabbitmqctl -q set_permissions -p "$vhost" "$user" ".*" ".*" ".*"
echo "broker ready: vhost $vhost, user $user"
